/*
 * Helpers for screen tests: the running App, and the next activity started for a given class,
 * found by draining Robolectric's record of started intents while the main looper runs.
 */
package screens

import android.content.Intent
import com.dravivan.btspuzzlejigsaw.App
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.waitUntil

val app get() = RuntimeEnvironment.getApplication() as App

/** The next activity intent the app started whose target is [cls] (others before it are skipped). */
fun startedActivity(cls: Class<*>): Intent {
    var intent: Intent? = null
    waitUntil {
        // Intents aimed at other classes are thrown away; once the record is empty the loop
        // breaks, and the check below lets waitUntil try again next turn.
        while (intent?.component?.className != cls.name) intent = shadowOf(app).nextStartedActivity ?: break
        intent?.component?.className == cls.name
    }
    return intent!!
}
