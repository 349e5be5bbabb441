/*
 * Robolectric tests that pin small Android-side helpers: the shape of an ease curve, values read
 * from cursors, a file entry parsed from JSON with its missing-field errors, and a Glide
 * transformation that changes nothing. Inputs are built by hand, mostly one-column cursors, and
 * each result is checked exactly, including for empty input.
 */
package util

import android.app.Application
import android.database.MatrixCursor
import android.util.JsonReader
import app.animation.CubicBezierInterpolator
import app.click.FileEntry
import app.click.MultiTypeHandler
import app.puzzle.callbacks.BlobConcatFunction
import app.puzzle.callbacks.CursorLongFunction
import app.transform.IdentityTransformation
import com.bumptech.glide.load.resource.SimpleResource
import java.io.StringReader
import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Running under the plain Application keeps the app's own Application class, and whatever it
 * starts, out of these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AndroidUtilTest {
    /**
     * One column, one row per argument, so calling it with no arguments gives an empty cursor.
     */
    private fun cursor(vararg rows: Any) = MatrixCursor(arrayOf("v")).apply { rows.forEach { addRow(arrayOf(it)) } }

    @Test
    fun bezierInterpolatorMapsEndsToThemselvesAndIsMonotone() {
        val interpolator = CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f)
        assertEquals(0f, interpolator.getInterpolation(0f), 0f)
        assertEquals(1f, interpolator.getInterpolation(1f), 0f)
        var previous = 0f
        // Samples x from 0.01 to 1.0 in steps of 0.01; an output may equal the previous one but
        // never drop below it.
        for (i in 1..100) {
            val y = interpolator.getInterpolation(i / 100f)
            assertTrue("at $i: $y < $previous", y >= previous)
            previous = y
        }
        val middle = interpolator.getInterpolation(0.5f)
        // With control points (0.4, 0) and (0.2, 1) the curve rises early, so at half the time it
        // is well past half the value.
        assertTrue("middle $middle", middle > 0.7f && middle < 0.85f)
    }

    @Test
    fun blobAndLongCursorFunctions() {
        // Rows are joined in cursor order, and an empty cursor gives an empty array rather than
        // null.
        val joined = BlobConcatFunction.INSTANCE.apply(cursor(byteArrayOf(1, 2, 3), byteArrayOf(4, 5))) as ByteArray
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), joined)
        assertArrayEquals(ByteArray(0), BlobConcatFunction.INSTANCE.apply(cursor()) as ByteArray)
        // Only the first row counts, so 42 wins over 7; an empty cursor gives null here but 0 from
        // CURSOR_READER.
        assertEquals(42L, CursorLongFunction.INSTANCE.apply(cursor(42L, 7L)))
        assertNull(CursorLongFunction.INSTANCE.apply(cursor()))
        assertEquals(0L, MultiTypeHandler.CURSOR_READER.apply(cursor()))
    }

    @Test
    fun multiTypeHandlerParsesFileEntriesAndNamesMissingFields() {
        // The unknown key skip, which holds a nested array and object, must be skipped whole so
        // that filename and contents after it are still read; contents arrives as Base64 text and
        // comes back as bytes.
        val json = """{"skip":[1,{"a":2}],"filename":"crash.txt","contents":"aGk="}"""
        val entry = MultiTypeHandler.JSON_READER.parse(JsonReader(StringReader(json))) as FileEntry
        assertEquals("crash.txt", entry.filename)
        assertArrayEquals("hi".toByteArray(), entry.contents)
        val error = assertThrows(IllegalStateException::class.java) {
            MultiTypeHandler.JSON_READER.parse(JsonReader(StringReader("""{"filename":"a"}""")))
        }
        // Missing names follow the colon separated by spaces, filename before contents, as the
        // empty object below shows.
        assertEquals("Missing required properties: contents", error.message)
        val both = assertThrows(IllegalStateException::class.java) {
            MultiTypeHandler.JSON_READER.parse(JsonReader(StringReader("{}")))
        }
        assertEquals("Missing required properties: filename contents", both.message)
    }

    @Test
    fun identityTransformationReturnsTheSameResource() {
        val resource = SimpleResource("x")
        val context = RuntimeEnvironment.getApplication()
        assertSame(resource, IdentityTransformation<String>().transform(context, resource, 10, 10))
        val digest = MessageDigest.getInstance("SHA-256")
        // Adding nothing to the cache key leaves the digest equal to that of no input at all.
        IdentityTransformation.IDENTITY.updateDiskCacheKey(digest)
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest.digest())
    }
}
