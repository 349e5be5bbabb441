package screens

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebugTmpTest {
    @Test
    fun debug() {
        val owner = ProcessLifecycleOwner.get()
        println("DBG state0=" + owner.lifecycle.currentState + " services=" + shadowOf(app).nextStartedService)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("DBG state1=" + owner.lifecycle.currentState + " services=" + shadowOf(app).nextStartedService)
        for (f in owner.javaClass.declaredFields) { f.isAccessible = true; println("DBG " + f.name + "=" + (if (java.lang.reflect.Modifier.isStatic(f.modifiers)) f.get(null) else f.get(owner))) }
        stopKoin()
    }
}
