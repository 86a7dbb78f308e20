/*
 * Koin module of app-wide singletons: a private SharedPreferences file backs PrefUtils, and a
 * Preferences DataStore backs DataStoreUtils. It also holds one SmsRead. Two factories take
 * arguments from the injection site: a BiometricUtil built for each activity and callback, and a
 * grid layout manager for a given span count.
 */
package com.fenretec.koin

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.fenretec.ui.smsutil.SmsRead
import com.fenretec.util.BiometricAuthCallback
import com.fenretec.util.BiometricUtil
import com.fenretec.util.datastore.DataStoreUtils
import com.fenretec.util.prefs.PrefUtils
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module


val appModule = module {
    single<SharedPreferences>{
        androidContext().getSharedPreferences(
                "com.fenretec_app",
                Context.MODE_PRIVATE
        )
    }
    single{
        PrefUtils(preferences=get())
    }

    // Declared single because DataStore allows only one active instance per file in a process, and
    // a second one would open data_store_pref again.
    single<DataStore<Preferences>> { createDataStore(androidContext(),"data_store_pref") }
    single { DataStoreUtils(get()) }
    single { SmsRead() }

    // Factory, so each activity gets its own instance bound to it and the callback it passes.
    factory{ (activity: FragmentActivity, callback: BiometricAuthCallback) -> BiometricUtil(
        context = activity,
        sharedPref = get(),
        callback = callback
    ) }

    // Callers supply the span count as a parameter, for example parametersOf(3).
    factory { (spanCount:Int) ->
        GridLayoutManager(androidContext(), spanCount).apply {
            // With each item taking one span, a span count of 3 lays out three items per row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1 // every item takes a single span
                }

            }
        }
    }
}



/**
 * For the name "data_store_pref", the file is filesDir/datastore/data_store_pref.preferences_pb.
 */
private fun createDataStore(context: Context, name: String): DataStore<Preferences> {
    return PreferenceDataStoreFactory.create(
        produceFile = { File(context.filesDir, "datastore/${name}.preferences_pb") }
    )

}
