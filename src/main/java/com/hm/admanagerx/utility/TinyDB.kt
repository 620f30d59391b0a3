/*
 * Reads and writes boolean flags in the default shared preferences. getInstance builds a new
 * wrapper over the application context on every call, and all wrappers share one store.
 */
package com.hm.admanagerx.utility

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** Flags in the app's default shared preferences. */
class TinyDB private constructor(context: Context) {
    @Suppress("DEPRECATION")
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        // apply writes to disk in the background; the new value is readable at once.
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        fun getInstance(context: Context): TinyDB = TinyDB(context.applicationContext)
    }
}
