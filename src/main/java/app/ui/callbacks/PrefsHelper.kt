/*
 * Writes boolean flags to, and removes keys from, one private preferences file that is reopened
 * from the given context on each call.
 */
package app.ui.callbacks

import android.content.Context
import android.content.SharedPreferences

/** The app's SharedPreferences file, "CMS_SHARED_PREFERENCES". */
object PrefsHelper {
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        // apply() saves in the background and returns no result.
        prefs(context).edit().putBoolean(key, value).apply()
    }

    fun remove(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }
}
