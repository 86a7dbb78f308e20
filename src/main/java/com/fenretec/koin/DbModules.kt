/*
 * Registers the ObjectBox singletons. BoxStoreService builds the store through
 * MyObjectBox.builder(), and SmsBoxService takes that service's box store, so it shares one store
 * instance.
 */
package com.fenretec.koin

import com.fenretec.objectbox.BoxStoreService
import com.fenretec.objectbox.boxes.SmsBoxService
import com.fenretec.objectbox.tables.MyObjectBox
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module


val dbModule = module {
    single {
        BoxStoreService(
                context = androidContext(),
                prefHelper = get(),
                builderFactory = { MyObjectBox.builder() }
        )
    }

    single { SmsBoxService(boxStore = get<BoxStoreService>().getBoxStore()) }

}
