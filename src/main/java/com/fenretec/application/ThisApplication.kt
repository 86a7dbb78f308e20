package com.fenretec.application

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.fenretec.koin.appModule
import com.fenretec.koin.dbModule
import com.fenretec.koin.eventModule
import com.fenretec.koin.networkModule
import com.fenretec.koin.viewModels
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The Application: keeps the app-wide context, starts Koin with every module and gives
 * WorkManager its configuration.
 */
class ThisApplication : Application(), Configuration.Provider {

    // WorkManager starts on demand with this configuration; library manifests are not merged.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Reading ThisApplication.context before this point throws
     * UninitializedPropertyAccessException, so nothing may touch it earlier in startup.
     */
    override fun onCreate() {
        super.onCreate()
        context = this
        // startKoin may run only once per process; a second call throws, so modules cannot be
        // started again from elsewhere.
        startKoin {
            androidContext(this@ThisApplication)
            modules(appModule, dbModule, eventModule, networkModule, viewModels)
        }
    }

    companion object {
        /**
         * Holds the Application itself, which lives as long as the process; only this class can
         * assign it.
         */
        lateinit var context: Context
            private set
    }
}
