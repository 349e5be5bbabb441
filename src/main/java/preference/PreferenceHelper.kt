/*
 * One private SharedPreferences file, puzzle_preferences, exposed as a field. JvmField lets Java
 * read it without a getter.
 */
package preference

import android.content.Context
import android.content.SharedPreferences

/** The app's stored settings: last_fetch_data_date of the home screen, first_watch_ad and game_finish_count of the puzzle. */
class PreferenceHelper(context: Context) {
    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences("puzzle_preferences", Context.MODE_PRIVATE)
}
