/*
 * Polls a test condition: each turn advances Robolectric's main-looper clock by 100 ms, then
 * sleeps 20 ms of real time so background threads can post results; the condition is checked only
 * after idling.
 */
package support

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, its clock 100 ms a turn, while background threads (Rx io, OkHttp, Glide) work,
 * until [done] holds; fails after 15 s of wall-clock time.
 */
fun waitUntil(done: () -> Boolean) {
    val end = System.nanoTime() + Duration.ofSeconds(15).toNanos()
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        if (System.nanoTime() > end) throw AssertionError("condition not met within 15 s")
        Thread.sleep(20)
    }
}
