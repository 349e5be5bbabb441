package screens

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.dravivan.btspuzzlejigsaw.service.MyService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** Background music: App's process-lifecycle intents drive MyService's one looping player. */
@RunWith(RobolectricTestRunner::class)
class MusicTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun musicPausesInBackgroundAndSamePlayerResumes() {
        // Host side: Robolectric decodes no audio, so every source is described as a 1 s clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Host side: Robolectric installs no manifest providers, so lifecycle-process's initializer is run here;
        // its owner lives once per JVM and earlier tests may have left activities counted as started.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val owner = ProcessLifecycleOwner.get()
        for (f in listOf("mStartedCounter", "mResumedCounter"))
            owner.javaClass.getDeclaredField(f).apply { isAccessible = true }.setInt(owner, 0)
        for (f in listOf("mPauseSent", "mStopSent"))
            owner.javaClass.getDeclaredField(f).apply { isAccessible = true }.setBoolean(owner, true)
        val service = Robolectric.buildService(MyService::class.java).create().get()
        var last = ""
        fun deliver() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            while (true) {
                val intent: Intent = shadowOf(app).nextStartedService ?: break
                last = intent.action!!
                service.onStartCommand(intent, 0, 0)
            }
        }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        deliver()
        assertEquals("com.example.action.PLAY", last)
        val player = service.player!!
        assertTrue(player.isPlaying)
        assertTrue(player.isLooping)

        screen.pause().stop()
        deliver()
        assertEquals("com.example.action.PAUSED", last)
        assertFalse(player.isPlaying)

        screen.start().resume()
        deliver()
        assertEquals("com.example.action.PLAY", last)
        assertSame(player, service.player)
        assertTrue(player.isPlaying)
        screen.pause().stop().destroy()
    }
}
