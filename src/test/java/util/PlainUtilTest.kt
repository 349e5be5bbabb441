package util

import app.config.ConfigBuilder
import app.io.Charsets
import app.io.LineReader
import app.resources.fromOrdinal
import app.resources.isThumbnailSize
import app.resources.lookupValue
import app.userprop.EventBuilder
import app.userprop.EventEntryBuilder
import entries.ConfigItem
import entries.ConfigValue
import java.io.ByteArrayInputStream
import java.io.EOFException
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
        val text = "one\r\ntwo\nthr\ree\r\n" + "x".repeat(9000) + "\r\nlast"
        val reader = LineReader(ByteArrayInputStream(text.toByteArray()), Charsets.LINE_CHARSET)
        assertEquals("one", reader.readLine())
        assertEquals("two", reader.readLine())
        assertEquals("thr\ree", reader.readLine())
        assertEquals("x".repeat(9000), reader.readLine())
        assertThrows(EOFException::class.java) { reader.readLine() }
        assertThrows(IllegalArgumentException::class.java) {
            LineReader(ByteArrayInputStream(ByteArray(0)), kotlin.text.Charsets.UTF_16)
        }
    }

    @Test
    fun offsetCountAndRangeChecks() {
        app.util.CommonUtilsKt.checkOffsetAndCount(10, 4, 6)
        for ((offset, count) in listOf(4L to 7L, -1L to 1L, 11L to 0L, 0L to -1L)) {
            assertThrows(ArrayIndexOutOfBoundsException::class.java) {
                app.util.CommonUtilsKt.checkOffsetAndCount(10, offset, count)
            }
        }
        val a = byteArrayOf(1, 2, 3, 4)
        assertTrue(app.util.CommonUtilsKt.arrayRangeEquals(a, 1, byteArrayOf(9, 2, 3), 1, 2))
        assertFalse(app.util.CommonUtilsKt.arrayRangeEquals(a, 0, byteArrayOf(9, 2, 3), 0, 2))
        assertTrue(app.util.CommonUtilsKt.arrayRangeEquals(a, 0, byteArrayOf(), 0, 0))
    }

    @Test
    fun lookupValueOrdinalsAndThumbnailSize() {
        val keys = arrayOf<String?>("a", "b", null, "c")
        val values = arrayOf<String?>("1", "2", "3")
        assertEquals("2", lookupValue("b", keys, values))
        assertEquals("3", lookupValue(null, keys, values))
        assertNull(lookupValue("c", keys, values))
        assertEquals(listOf(1, 3, 5, 1, 1), listOf(0, 2, 4, 5, -1).map { fromOrdinal(it) })
        assertTrue(isThumbnailSize(512, 384))
        assertFalse(isThumbnailSize(513, 10))
        assertFalse(isThumbnailSize(10, 385))
        assertFalse(isThumbnailSize(Int.MIN_VALUE, 1))
    }

    @Test
    fun configBuilderTurnsFlagsOnButNeverOff() {
        val item = ConfigItem<String>()
        ConfigBuilder(strictMode = false, debugMode = true).addEntry(item, ConfigValue(strictMode = true, debugMode = false))
        assertTrue(item.settings.strictMode && item.settings.debugMode)
        val plain = ConfigItem<Int>()
        val builder = ConfigBuilder(strictMode = false, debugMode = false)
        builder.addEntry(plain, ConfigValue(strictMode = false, debugMode = false))
        assertFalse(plain.settings.strictMode || plain.settings.debugMode)
        assertEquals(listOf(plain), builder.items)
    }

    @Test
    fun eventBuilderSetsAndClearsFields() {
        val builder = EventBuilder().setName("open").setOrigin("app").setTimestamp(5).setSession("s")
            .setTimeout(30).setMillis(9).setLevel(2)
        assertEquals(listOf("open", "app", "s"), listOf(builder.name, builder.origin, builder.session))
        assertEquals(30L to 9L, builder.timeout to builder.millis)
        builder.clearName().clearTimestamp().clearLevel()
        assertEquals("", builder.name)
        assertEquals(0L to 0, builder.b.timestamp to builder.b.level)

        val entry = EventEntryBuilder().f()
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
}
