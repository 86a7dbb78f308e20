/*
 * Wraps FirebaseRemoteConfig to fetch and activate values and to read them back as a requested
 * type, parsing from JSON any type that is neither String nor one of the listed primitives.
 */
package com.fenretec.repositories

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

class RemoteConfigRepository(val config: FirebaseRemoteConfig) {


    fun fetchAndActivateRemoteConfig(listener: OnCompleteListener<Boolean>): Task<Boolean> {
        return config.fetchAndActivate().addOnCompleteListener(listener)
    }

    inline fun <reified T> read(key: String, returnType: Class<T>): T? {
        when (returnType) {
            String::class.java -> {
                return config.getString(key) as? T
            }
            // Only primitive classes match these branches, so a boxed class such as
            // java.lang.Integer falls through to the JSON branch.
            Boolean::class.javaPrimitiveType -> {
                return config.getBoolean(key) as? T
            }
            Long::class.javaPrimitiveType -> {
                return config.getLong(key) as? T
            }
            Int::class.javaPrimitiveType -> {
                // The long is narrowed with toInt, so values beyond the Int range wrap around.
                return config.getLong(key).toInt() as? T
            }
            Double::class.javaPrimitiveType -> {
                return config.getDouble(key) as? T
            }
            Float::class.javaPrimitiveType -> {
                return config.getDouble(key).toFloat() as? T
            }
            else -> {
                // other types are stored as JSON
                val data = config.getString(key)
                // A blank value yields null instead of being handed to Gson.
                return data.ifBlank { null }?.let {
                    Gson().fromJson(data, returnType)
                }
            }
        }
    }

}
