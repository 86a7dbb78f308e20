/*
 * Provides a 10 MB OkHttp cache in the app cache directory and an interceptor that sets
 * Cache-Control headers. Only GET requests whose URL, with digits removed, ends with an allowed
 * suffix are changed. For those, the shared isInternetAvailable flag picks the online or offline
 * branch, and the cacheNeed string decides whether that branch is enabled. Every other request
 * passes through unchanged.
 */
package com.fenretec.network

import android.content.Context
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.Request

object CacheManager {

    /**
     * Modes are matched by substring, so this default enables both the online and offline
     * branches; "none" matches neither.
     */
    var cacheNeed: String = "offline, online, none"
    var isInternetAvailable = true

    private var cacheAllowedAPIs = listOf(
        "config",
        "components=country%Ain"
    )

    val cacheInterceptor: Interceptor = Interceptor { chain ->
        if (shouldCache(chain.request())) {

            // The flag is not updated in this object; BaseActivity keeps it current from the
            // connectivity status.
            if (isInternetAvailable) {
                // Online
                if (cacheNeed.contains("online")) {
                    // Rewrites the response rather than the request, so the cache treats it as
                    // fresh for 10 seconds.
                    chain.proceed(chain.request())
                        .newBuilder()
                        .header("Cache-Control", "public, max-age=" + 10)
                        .removeHeader("Pragma")
                        .build()
                } else {
                    chain.proceed(chain.request())
                }
            } else {
                // Offline
                if (cacheNeed.contains("offline")) {
                    // Rewrites the request so OkHttp answers only from cache, accepting entries up
                    // to 604800 seconds (7 days) stale.
                    chain.proceed(
                        chain.request()
                            .newBuilder()
                            .header(
                                "Cache-Control",
                                "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7
                            )
                            .removeHeader("Pragma")
                            .build()
                    )
                } else {
                    chain.proceed(chain.request())
                }
            }
        } else {
            chain.proceed(chain.request())
        }
    }

    /**
     * Should cache can be used to control which APIs can be cached or not
     */
    private fun shouldCache(request: Request): Boolean {
        // Digits are dropped first, so .../v1/config becomes .../v/config and still matches
        // config.
        val url = request.url.toString().replace("[0-9]".toRegex(), "")
        if (request.method == "GET") {
            cacheAllowedAPIs.forEach {
                if (url.endsWith(it)) {
                    return true
                }
            }
        }
        return false
    }

    fun getCache(context: Context): Cache {
        val cacheSize = 10 * 1024 * 1024 // 10 MB
        return Cache(context.cacheDir, cacheSize.toLong())
    }

}
