/*
 * Plain JVM tests for small helpers: a byte-stream line reader, offset and range checks, table
 * lookups, flag merging in a config builder, an event builder that copies its message once it has
 * been handed out, a task that sets or reads user properties through a client, and a loader
 * manager bound to its owner. Edge values go in, exact results are checked, and hand-written fakes
 * record calls.
 */
package util

import app.config.ConfigBuilder
import app.io.Charsets
import app.io.LineReader
import app.loader.LoaderManager
import app.loader.LoaderManagerImpl
import app.userprop.MeasurementClient
import app.userprop.UserPropertiesReceiver
import app.userprop.UserPropertyTask
import app.wrapping.ValueWrapper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.gms.internal.measurement.l_2
import app.resources.fromOrdinal
import app.resources.isThumbnailSize
import app.resources.lookupValue
import app.userprop.EventBuilder
import app.userprop.EventEntryBuilder
import entries.ConfigItem
import entries.ConfigValue
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.PrintWriter
import java.io.StringWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class PlainUtilTest {
    @Test
    fun lineReaderReadsCrlfAndLfLinesAndThrowsEofAtTheEnd() {
        // Covers CRLF, a bare LF and a lone CR that stays inside its line, plus a 9000-character
        // line; the final "last" has no line ending.
        val text = "one\r\ntwo\nthr\ree\r\n" + "x".repeat(9000) + "\r\nlast"
        val reader = LineReader(ByteArrayInputStream(text.toByteArray()), Charsets.LINE_CHARSET)
        assertEquals("one", reader.readLine())
        assertEquals("two", reader.readLine())
        assertEquals("thr\ree", reader.readLine())
        assertEquals("x".repeat(9000), reader.readLine())
        // An unterminated last line is never returned; reading it throws EOFException.
        assertThrows(EOFException::class.java) { reader.readLine() }
        // UTF-16 is refused when the reader is built, before any byte is read.
        assertThrows(IllegalArgumentException::class.java) {
            LineReader(ByteArrayInputStream(ByteArray(0)), kotlin.text.Charsets.UTF_16)
        }
    }

    @Test
    fun offsetCountAndRangeChecks() {
        // Size 10, offset 4 and count 6 end exactly at the limit, so the check passes.
        app.util.CommonUtils.checkOffsetAndCount(10, 4, 6)
        // Each pair breaks one rule: 4 + 7 runs past 10, the offset is negative, offset 11 lies
        // beyond the size even with count 0, or the count is negative.
        for ((offset, count) in listOf(4L to 7L, -1L to 1L, 11L to 0L, 0L to -1L)) {
            assertThrows(ArrayIndexOutOfBoundsException::class.java) {
                app.util.CommonUtils.checkOffsetAndCount(10, offset, count)
            }
        }
        val a = byteArrayOf(1, 2, 3, 4)
        // Compares a[1..2] = 2,3 with 2,3; from index 0 the test below compares 1,2 with 9,2 and
        // fails, and a count of 0 matches even an empty array.
        assertTrue(app.util.CommonUtils.arrayRangeEquals(a, 1, byteArrayOf(9, 2, 3), 1, 2))
        assertFalse(app.util.CommonUtils.arrayRangeEquals(a, 0, byteArrayOf(9, 2, 3), 0, 2))
        assertTrue(app.util.CommonUtils.arrayRangeEquals(a, 0, byteArrayOf(), 0, 0))
    }

    @Test
    fun lookupValueOrdinalsAndThumbnailSize() {
        val keys = arrayOf<String?>("a", "b", null, "c")
        val values = arrayOf<String?>("1", "2", "3")
        // A value is found by its key's position: b sits at 1, and null counts as a key, matching
        // at 2.
        assertEquals("2", lookupValue("b", keys, values))
        assertEquals("3", lookupValue(null, keys, values))
        // c sits at 3, past the end of values, and gives null rather than an exception.
        assertNull(lookupValue("c", keys, values))
        // Ordinals 0, 2 and 4 map to one more than themselves, while 5 and -1 fall back to 1.
        assertEquals(listOf(1, 3, 5, 1, 1), listOf(0, 2, 4, 5, -1).map { fromOrdinal(it) })
        // 512 by 384 passes, one more in either dimension fails, and so does a negative width.
        assertTrue(isThumbnailSize(512, 384))
        assertFalse(isThumbnailSize(513, 10))
        assertFalse(isThumbnailSize(10, 385))
        assertFalse(isThumbnailSize(Int.MIN_VALUE, 1))
    }

    @Test
    fun configBuilderTurnsFlagsOnButNeverOff() {
        val item = ConfigItem<String>()
        // A flag ends up on when either the builder or the value has it on, so false with true and
        // true with false turn both on.
        ConfigBuilder(strictMode = false, debugMode = true).addEntry(item, ConfigValue(strictMode = true, debugMode = false))
        assertTrue(item.settings.strictMode && item.settings.debugMode)
        val plain = ConfigItem<Int>()
        val builder = ConfigBuilder(strictMode = false, debugMode = false)
        builder.addEntry(plain, ConfigValue(strictMode = false, debugMode = false))
        assertFalse(plain.settings.strictMode || plain.settings.debugMode)
        // The builder also keeps the item it was given in items.
        assertEquals(listOf(plain), builder.items)
    }

    @Test
    fun eventBuilderSetsAndClearsFields() {
        val builder = EventBuilder().setName("open").setOrigin("app").setTimestamp(5).setSession("s")
            .setTimeout(30).setMillis(9).setLevel(2)
        assertEquals(listOf("open", "app", "s"), listOf(builder.name, builder.origin, builder.session))
        assertEquals(30L to 9L, builder.timeout to builder.millis)
        // Clearing sets name to the empty string and the numbers to 0, not to null.
        builder.clearName().clearTimestamp().clearLevel()
        assertEquals("", builder.name)
        assertEquals(0L to 0, builder.b.timestamp to builder.b.level)

        val entry = EventEntryBuilder().f()
        // Adds an empty entry, then entry after it, then removes index 0, which leaves entry alone
        // at index 0.
        builder.addEvent(EventEntryBuilder()).addAllEvents(listOf(entry)).removeEvent(0)
        assertEquals(1, builder.eventCount)
        assertSame(entry, builder.getEvent(0))
        assertEquals(0, builder.clearEvents().eventCount)

        // once the message was handed out (c), the next change works on a copy made by k()
        val handedOut = builder.b
        builder.c = true
        builder.setName("next")
        assertNotSame(handedOut, builder.b)
        assertFalse(builder.c)
        assertEquals("" to "next", handedOut.name to builder.name)
        assertThrows(NullPointerException::class.java) { builder.clearEnd() }
    }

    @Test
    fun userPropertyTaskSetsOrReadsAndAnswersAFailedReadWithNull() {
        val calls = mutableListOf<List<Any?>>()
        // A fake that records each call's arguments in order, unwrapping the set value from its
        // ValueWrapper so that the expected list can hold the plain 3.
        val service = object : l_2 {
            override fun setUserProperty(name: String, origin: String, wrappedValue: Any, flag: Boolean, timestamp: Long) {
                calls += listOf(name, origin, (wrappedValue as ValueWrapper<*>).value, flag, timestamp)
            }
            override fun getUserProperties(name: String, origin: String, flag: Boolean, receiver: Any) {
                calls += listOf(name, origin, flag, receiver)
            }
        }
        val set = UserPropertyTask(MeasurementClient(service), "level", "app", 3, true)
        set.run()
        val delivered = mutableListOf<Any?>()
        val receiver = UserPropertiesReceiver { delivered += it }
        // The read passes the receiver itself through to the service; the fake never calls it, so
        // nothing is delivered yet.
        UserPropertyTask(MeasurementClient(service), "level", "app", false, receiver).run()
        assertEquals(listOf(listOf("level", "app", 3, true, set.a), listOf("level", "app", false, receiver)), calls)
        assertEquals(emptyList<Any?>(), delivered)
        // Without a service the read fails and the receiver gets null.
        UserPropertyTask(MeasurementClient(null), "level", "app", false, receiver).run()
        assertEquals(listOf(null), delivered)
    }

    class Owner : LifecycleOwner, ViewModelStoreOwner {
        /**
         * One store for the owner's whole lifetime, so the assertion below can compare it by
         * identity.
         */
        private val store = ViewModelStore()
        override fun getLifecycle() = LifecycleRegistry(this)
        override fun getViewModelStore() = store
    }

    @Test
    fun loaderManagerIsNewForEachCallOnTheOwnersStoreAndDumpsNothing() {
        val owner = Owner()
        val first = LoaderManager.getInstance(owner) as LoaderManagerImpl
        val second = LoaderManager.getInstance(owner) as LoaderManagerImpl
        // Each getInstance call gives a new manager, but both sit on the same owner and the same
        // store.
        assertNotSame(first, second)
        assertSame(owner, first.lifecycleOwner)
        assertSame(owner.viewModelStore, first.viewModelStore)
        val out = StringWriter()
        // Dumping a manager with no loaders started writes nothing at all.
        PrintWriter(out).use { first.dump("", null, it, arrayOf()) }
        assertEquals("", out.toString())
    }
}
