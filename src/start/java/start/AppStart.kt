/*
 * Runs the app from a cold start in one Robolectric test. It registers the manifest's content
 * providers, launches each activity the app starts and captures the last one. StubServer runs for
 * the whole test and is stopped at the end.
 */
package start

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start under Robolectric, its host here: starts the stand-in server, launches the launcher
 * activity as Android would, runs the main looper until the app settles, prints each activity it passed
 * through and saves the screen then showing to target/screen.png. It does nothing a user would do.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        // Android installs the manifest's content providers at start; Robolectric leaves that to the host.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            // Class.forName needs each provider class on the test classpath. A manifest without
            // providers gives null, and the loop is skipped.
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var current = launch(launchIntent)
        var quiet = 0
        // Android starts each activity that the app asks for; here the host does it.
        while (quiet < 60) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // nextStartedActivity takes the intent off the queue, so each start is launched only
            // once.
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                current = launch(next)
                quiet = 0
            } else {
                Thread.sleep(50)
                quiet++
            }
        }
        save(current)
        server.stop()
    }

    private fun launch(intent: Intent): Activity {
        // The !! requires an explicit intent with a component. setup() takes the activity through
        // create, start and resume and makes it visible.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("Activity: ${cls.simpleName}")
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun save(activity: Activity) {
        val view = activity.window.decorView
        // createBitmap throws on a zero width or height, so a window that has not been laid out
        // gives a 1 by 1 bitmap.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: ${file.path}")
    }
}
