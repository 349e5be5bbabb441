package preference

import android.content.Context
import android.content.SharedPreferences

/** The puzzle's stored settings: first_watch_ad and game_finish_count. */
class PreferenceHelper(context: Context) {
    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences("puzzle_preferences", Context.MODE_PRIVATE)
}
