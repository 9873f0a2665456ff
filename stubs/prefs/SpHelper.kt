// Stand-in for the maker's preference helper (outside code, not served): one preference file of
// the app; the owner is a Context or a Fragment.
package prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment

object SpHelper {
    private fun prefs(owner: Any): SharedPreferences {
        val context = if (owner is Fragment) owner.requireContext() else owner as Context
        return context.getSharedPreferences("sp_helper", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun get(owner: Any, key: String, default: String?): String? = prefs(owner).getString(key, default)

    @JvmStatic
    fun getBoolean(owner: Any, key: String, default: Boolean = false): Boolean = prefs(owner).getBoolean(key, default)

    @JvmStatic
    fun put(owner: Any, key: String, value: Any?) {
        val editor = prefs(owner).edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
