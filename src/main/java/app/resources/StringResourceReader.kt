/*
 * Finds a string resource by name at run time, for callers that know only its name and the package
 * holding it. A name with no string resource gives null instead of an exception.
 */
package app.resources

import android.content.Context
import android.content.res.Resources

/**
 * Looks up string resources by name. Stands in for the measurement SDK's internal resource
 * reader, which has no public name.
 */
object StringResourceReader {
    /**
     * The package that holds the context's resources.
     */
    fun resourcePackageName(context: Context): String = context.packageName

    /**
     * The string resource [name] of [packageName], or null when there is none.
     */
    fun getString(name: String, resources: Resources, packageName: String?): String? {
        // getIdentifier returns 0 when packageName has no string of this name, so the lookup below
        // is skipped.
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return try {
            resources.getString(identifier)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
