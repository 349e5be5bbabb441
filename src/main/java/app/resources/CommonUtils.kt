package app.resources

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import java.util.Objects
import androidx.core.graphics.ColorUtils
import com.google.android.material.resources.MaterialAttributes
import org.koin.core.definition.BeanDefinition

/**
 * Logs debug messages with a specific [tag].
 */
fun logDebug(tag: String, message: String, arg: Any?) {
    // String.format uses the default locale and throws IllegalFormatException if message and arg
    // don't match.
    Log.d(transportTag(tag), String.format(message, arg))
}

/**
 * Logs debug messages with a specific [tag].
 */
fun logDebugArgs(tag: String, message: String, vararg arg: Any?) {
    Log.d(transportTag(tag), String.format(message, *arg))
}

/**
 * Logs an error message with a specific [tag].
 */
fun logError(tag: String, message: String, ex: Throwable) {
    Log.e(transportTag(tag), message, ex)
}

/**
 * Resolves the [value][android.util.TypedValue.data] of an attribute [attr],
 * or returns [fallback] if not resolved.
 */
fun Context.resolveAttrData(attr: Int, fallback: Int): Int {
    // Returns fallback when the attribute does not resolve in this context's theme.
    return MaterialAttributes.resolve(this, attr)?.data ?: fallback
}

/**
 * Resolves an attribute [attr] for this view.
 */
fun View.resolveViewAttr(attr: Int): Int {
    return MaterialAttributes.resolveOrThrow(
        context,
        attr,
        javaClass.canonicalName
    )
}

/**
 * Tries the plain name first, then the backtick-quoted name. Returns -1 if neither exists.
 */
fun Cursor.getColumnIndexSafe(columnName: String): Int {
    val plainIndex = getColumnIndex(columnName);
    return when {
        plainIndex >= 0 -> plainIndex
        // Handle cases where we have to account for quoted columns
        else -> getColumnIndex("`" + columnName + "`")
    }
}

/**
 * Throws IllegalArgumentException only when the quoted name is missing as well.
 */
fun Cursor.getColumnIndexOrThrowSafe(columnName: String): Int {
    val plainIndex = getColumnIndex(columnName);
    return when {
        plainIndex >= 0 -> plainIndex
        // Handle cases where we have to account for quoted columns
        else -> getColumnIndexOrThrow("`" + columnName + "`")
    }
}

fun transportTag(tag: String) =
    "TransportRuntime." + tag

fun logInfo(tag: String, info: String) {
    Log.i(transportTag(tag), info)
}

/**
 * Layers [overlayColor], with its alpha scaled by [overlayAlphaFraction], over [sourceColor].
 */
fun blendColorAlpha(
    sourceColor: Int,
    overlayColor: Int,
    overlayAlphaFraction: Float
): Int {
    // Scales only the overlay's alpha, e.g. alpha 200 with fraction 0.5 rounds to 100.
    val scaledOverlayColor: Int =
        ColorUtils.setAlphaComponent(
            overlayColor, Math.round(
                Color.alpha(overlayColor) * overlayAlphaFraction
            )
        );

    return ColorUtils.compositeColors(scaledOverlayColor, sourceColor)
}

// Marks the definition as a ViewModel
fun BeanDefinition<*>.markAsViewModel() {
    properties.set("isViewModel", true)
}

fun getGoogleAppId(context: Context?, stringResourceName: String?, packageName: String?): String? {
    Objects.requireNonNull(context, "null reference")
    // An empty or null packageName falls back to the package that holds the context's resources.
    return StringResourceReader.getString("google_app_id", context!!.resources, if (TextUtils.isEmpty(packageName)) StringResourceReader.resourcePackageName(context) else packageName)
}

/** Cleanly retrieve a value from an array, with null checks.  */
fun lookupValue(toLookup: String?, keys: Array<String?>, values: Array<String?>): String? {
    // Only pairs up to the shorter array are searched, and the first matching key wins. A null
    // toLookup matches a null key.
    val size = Math.min(keys.size, values.size)
    for (i in 0 until size) {
        if (toLookup == null && keys[i] == null || toLookup != null && toLookup == keys[i]) {
            return values[i]
        }
    }
    return null
}

/**
 * Marker argument of EventBuilder's second constructor; it carries nothing.
 */
class EventBuilderMarker
