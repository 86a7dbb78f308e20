/*
 * Koin module that builds the app's networking and config objects. Singles are built once, on
 * first lookup; factories build a new object on each lookup. The OkHttpClient adds fixed headers
 * and the user's auth token to every request and caches responses. The Retrofit ApiService gets
 * that same client through get(), so every API call carries those headers and uses the cache.
 */
package com.fenretec.koin

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import com.fenretec.R
import com.fenretec.network.ApiService
import com.fenretec.network.CacheManager
import com.fenretec.network.NetworkManager
import com.fenretec.repositories.RemoteConfigRepository
import com.fenretec.repositories.Repository
import com.fenretec.util.prefs.PrefUtils
import com.fenretec.util.prefs.PrefsKeys
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val networkModule = module {
    single {
        // PrefUtils is looked up on the first request rather than when the client is built, so it
        // must be registered by then.
        val authTokenHelper: PrefUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get()
        }

        val logInterceptor = HttpLoggingInterceptor()
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE

        OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .addInterceptor {
                // Each header is added by rebuilding the request. The lang header falls back to
                // "en" when no locale is stored.
                var request = it.request()
                request = request.newBuilder().addHeader("Accept", "application/json")
                    .build()
                request = request.newBuilder().addHeader("device", "android")
                    .build()
                request = request.newBuilder().addHeader("lang", authTokenHelper.getData(PrefsKeys.DEFAULT_LOCALE, "en"))
                    .build()
                request = request.newBuilder().addHeader("version", "1.0.0")
                    .build()
                // Authorization is sent only while a token exists. The token is read twice, once
                // for the check and once for the header.
                if (authTokenHelper.authToken != null) {
                    request = request.newBuilder()
                        .addHeader("Authorization", String.format("Bearer %s", authTokenHelper.authToken))
                        .build()
                }
                it.proceed(request)
            }
            .addInterceptor(logInterceptor)
            .addInterceptor(CacheManager.cacheInterceptor)
            .addNetworkInterceptor(CacheManager.cacheInterceptor)
            .cache(CacheManager.getCache(androidContext()))
            .build()
    }

    single {
        // The api.base.url system property points the app at another parsing server.
        val baseUrl = System.getProperty("api.base.url", "https://api.expense-tracker.example/v1/")
        Log.d("Loki -> ", ": $baseUrl")
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    single {
        // Both settings and defaults are applied asynchronously, so values read before those tasks
        // finish may not reflect them.
        FirebaseRemoteConfig.getInstance().also {
            it.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(60)
                    .build()
            )
            it.setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    // A new Repository and NetworkManager are created on each injection.
    factory { Repository() }

    factory { NetworkManager(androidContext()) }

     single { RemoteConfigRepository(get()) }
}
