package screens

import android.content.Intent
import android.os.Looper
import com.dravivan.btspuzzlejigsaw.App
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val app get() = RuntimeEnvironment.getApplication() as App

/** Runs the main looper (its clock 100 ms a turn) while the io thread works, until [check] holds (max 10 s). */
fun waitFor(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!check() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    assertTrue(check())
}

/** The next activity intent the app started whose target is [cls] (others before it are skipped). */
fun startedActivity(cls: Class<*>): Intent {
    var intent: Intent? = null
    waitFor {
        while (intent?.component?.className != cls.name) intent = shadowOf(app).nextStartedActivity ?: break
        intent?.component?.className == cls.name
    }
    return intent!!
}
