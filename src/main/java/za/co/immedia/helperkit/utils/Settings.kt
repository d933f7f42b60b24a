/*
 * Thin wrappers over the SharedPreferences file named after the package. Setters use apply, so the
 * new value can be read at once and is saved to disk later.
 */
package za.co.immedia.helperkit.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Key/value settings in the app's SharedPreferences file (the one SharedPreferenceManager,
 * SettingsHelper and AppHelper use), with defaults for missing keys.
 */
class Settings(context: Context) {

    private val pref: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * Gives Java callers a getBoolean(key) overload that defaults to false.
     */
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = pref.getBoolean(key, defaultValue)

    fun setBoolean(key: String, value: Boolean) = pref.edit().putBoolean(key, value).apply()

    fun getString(key: String, defaultValue: String?): String? = pref.getString(key, defaultValue)

    /**
     * A missing key reads as 0, so an unset value cannot be told apart from a stored 0.
     */
    fun getLong(key: String): Long = pref.getLong(key, 0L)

    fun setLong(key: String, value: Long) = pref.edit().putLong(key, value).apply()
}
