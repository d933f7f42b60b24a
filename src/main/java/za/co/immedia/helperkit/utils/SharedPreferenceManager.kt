/*
 * Keeps key-value data in a private preferences file named after the app's package, using one
 * SharedPreferences and one Editor made at construction. Each setter stages its change on that
 * shared Editor and commits it at once. Lists are turned into JSON strings with Gson and stored
 * through the same string path.
 */
package za.co.immedia.helperkit.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

//SharedPreferenceManager class is created to store the data that can be retrieved later when application runs again
class SharedPreferenceManager(context: Context) {

    private val pref: SharedPreferences
    private val editor: SharedPreferences.Editor

    init {
        pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // Every setter reuses this one Editor, and each commits right after its put, so no staged
        // change is left waiting between calls.
        editor = pref.edit()
    }


    // Shared Preferences -------------------------------------------

    operator fun set(key: String?, value: String?) {
        editor.putString(key, value)
        editor.commit()
    }

    fun setString(key: String?, value: String?) {
        editor.putString(key, value)
        editor.commit()
    }

    fun setInt(key: String?, value: Int) {
        editor.putInt(key, value)
        editor.commit()
    }

    fun setBoolean(key: String?, value: Boolean) {
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun setFloat(key: String?, value: Float) {
        editor.putFloat(key, value)
        editor.commit()
    }

    fun setDouble(key: String?, value: Double) {
        // SharedPreferences has no double type, so the raw 64-bit pattern is stored as a long.
        // getDouble reverses it, so 1.5 reads back as exactly 1.5.
        editor.putLong(key, java.lang.Double.doubleToLongBits(value))
        editor.commit()
    }

    fun setLong(key: String?, value: Long) {
        editor.putLong(key, value)
        editor.commit()
    }

    fun removeKey(key: String?) {
        editor.remove(key)
        editor.commit()
    }

    fun clearSession() {
        // Removes every key in this preferences file, including lists saved by setList and
        // setArrayList.
        editor.clear()
        editor.commit()
    }

    fun getString(key: String?): String? {
        // A missing key gives null here, and 0, false or 0f in the getters below.
        return pref.getString(key, null)
    }

    fun getInt(key: String?): Int {
        return pref.getInt(key, 0)
    }

    fun getBoolean(key: String?): Boolean {
        return pref.getBoolean(key, false)
    }

    fun getFloat(key: String?): Float {
        return pref.getFloat(key, 0f)
    }

    fun getDouble(key: String?): Double {
        // The default is the bit pattern of 0.0, so an unset key reads as 0.0.
        return java.lang.Double.longBitsToDouble(pref.getLong(key, java.lang.Double.doubleToLongBits(0.0)))
    }

    fun getLong(key: String?): Double {
        return pref.getLong(key, 0).toDouble()
    }


    // List Preferences -------------------------------------------

    fun <T> setList(key: String?, list: List<T>?) {
        val gson = Gson()
        val json = gson.toJson(list)
        set(key, json)
    }

    fun <T> getList(key: String?, clazz: Class<T>?): List<T>? {
        val gson = Gson()
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        return gson.fromJson(getString(key), type)
    }

    // Array List Preferences -------------------------------------------

    fun <T> setArrayList(key: String?, list: ArrayList<T>?) {
        val gson = Gson()
        val json = gson.toJson(list)
        set(key, json)
    }

    fun <T> getArrayList(key: String?, clazz: Class<T>?): ArrayList<T> {
        val gson = Gson()
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        // When nothing is stored, getString gives null and Gson returns null, so an empty
        // ArrayList is returned instead. getList passes that null through unchanged.
        return gson.fromJson<ArrayList<T>>(getString(key), type) ?: ArrayList()
    }

}
