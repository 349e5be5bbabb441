/*
 * Gives an implementer the Activity it should work against.
 */
package ads

import android.app.Activity

interface ActivityAware {
    fun bindActivity(activity: Activity)
}
