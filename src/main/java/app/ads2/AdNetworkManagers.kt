/*
 * Builds one manager for each of the four ad networks and an int store for a given activity, and
 * hands them out through getters that always return these same instances. The store reads and
 * writes plain ints in the private "ads" preferences file.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

/**
 * The ad managers of one activity, one per network, and the int store that keeps the counted page
 * clicks (page_clicked_counted) across launches.
 */
class AdNetworkManagers(activity: Activity) {

    private val admob = AdmobManager(activity)
    private val fan = FanManager(activity)
    private val startApp = StartAppManager(activity)
    private val unity = UnityAdShower(activity)
    private val ints = IntStore(activity.getSharedPreferences("ads", Context.MODE_PRIVATE))

    fun admob() = admob
    fun fan() = fan
    fun startApp() = startApp
    fun unity() = unity
    fun intStore() = ints

    /**
     * A missing key reads as 0.
     */
    class IntStore(private val preferences: SharedPreferences) {
        fun getInt(key: String) = preferences.getInt(key, 0)
        /**
         * apply returns at once and writes to disk in the background, so no success or failure is
         * reported.
         */
        fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    }
}
