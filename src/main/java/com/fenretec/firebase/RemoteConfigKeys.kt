/*
 * Holds Remote Config parameter names as compile-time constants.
 */
package com.fenretec.firebase

object RemoteConfigKeys {
    const val APP_UPDATE = "Android_Update"
    const val CACHE_NEED = "Cache_Need"
}
