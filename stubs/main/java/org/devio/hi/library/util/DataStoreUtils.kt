// Stand-in for the hi library's DataStoreUtils: a blocking ("sync") key/value store of typed
// values (String, Int, Long, Float, Double, Boolean), kept in the app's SharedPreferences.
package org.devio.hi.library.util

import android.content.Context
import android.content.SharedPreferences

object DataStoreUtils {
    private const val FILE = "hi_data_store"
    private var preferences: SharedPreferences? = null

    /** Binds the store to [context]'s application (a new one, as under tests, gets its own store). */
    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    }

    private fun store(): SharedPreferences {
        if (preferences == null) init(AppGlobals.get())
        return preferences!!
    }

    /** The value stored under [key], or [default] when none of the default's type is stored. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSyncData(key: String, default: T): T {
        val value = store().all[key] ?: return default
        if (default is Double) {
            return (if (value is Long) java.lang.Double.longBitsToDouble(value) else default) as T
        }
        return if (default == null || default!!::class.javaObjectType.isInstance(value)) value as T else default
    }

    /** Stores [value] under [key] at once; null removes the key. */
    fun <T> putSyncData(key: String, value: T) {
        val editor = store().edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putLong(key, java.lang.Double.doubleToRawLongBits(value))
            is Boolean -> editor.putBoolean(key, value)
            else -> throw IllegalArgumentException("DataStoreUtils cannot store " + value!!::class.java.name)
        }
        editor.commit()
    }
}
