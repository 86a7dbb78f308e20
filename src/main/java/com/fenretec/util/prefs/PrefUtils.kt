package com.fenretec.util.prefs

import android.content.SharedPreferences

/**
 * Typed access to the app's shared preferences; each value is stored under its key's constant
 * name.
 */
class PrefUtils(private val preferences: SharedPreferences) {

    /**
     * Null while no token is stored, so requests go out without an Authorization header.
     */
    val authToken: String?
        get() = preferences.getString(PrefsKeys.AUTH_TOKEN.name, null)

    /**
     * The type of the default picks the getter, so a value must be read with a default of the type
     * it was saved with.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(key: PrefsKeys, default: T): T {
        // A key saved as another type makes the SharedPreferences getter throw ClassCastException.
        // A default of any type not listed, such as Double, throws IllegalArgumentException.
        return when (default) {
            is String -> preferences.getString(key.name, default)
            is Boolean -> preferences.getBoolean(key.name, default)
            is Int -> preferences.getInt(key.name, default)
            is Long -> preferences.getLong(key.name, default)
            is Float -> preferences.getFloat(key.name, default)
            else -> throw IllegalArgumentException("Unsupported preference type for ${key.name}")
        } as T
    }

    /**
     * A null value or an unsupported type throws before anything is put, and the editor is dropped
     * unwritten.
     */
    fun <T> putData(key: PrefsKeys, value: T) {
        val editor = preferences.edit()
        when (value) {
            is String -> editor.putString(key.name, value)
            is Boolean -> editor.putBoolean(key.name, value)
            is Int -> editor.putInt(key.name, value)
            is Long -> editor.putLong(key.name, value)
            is Float -> editor.putFloat(key.name, value)
            else -> throw IllegalArgumentException("Unsupported preference type for ${key.name}")
        }
        // apply updates the in-memory values at once, so a read right after sees the new value.
        editor.apply()
    }

    /**
     * Removes every key, the auth token too, so later requests carry no Authorization header.
     */
    fun clearAll() {
        preferences.edit().clear().apply()
    }
}
