/*
 * Owns one ObjectBox store named by a random UUID that is kept in preferences. The store is opened
 * at construction and hands out boxes. getBoxStore reopens the store if it was closed.
 * clearAllData closes the store, deletes its files and opens a new one under the same name. Each
 * open attempt takes a fresh builder from the injected factory.
 */
package com.fenretec.objectbox

import android.content.Context
import com.fenretec.util.prefs.PrefUtils
import com.fenretec.util.prefs.PrefsKeys
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import java.util.UUID

class BoxStoreService(
    private val context: Context,
    private val prefHelper: PrefUtils,
    private val builderFactory: () -> BoxStoreBuilder
) {
    private var boxStoreId = ""
    private var boxStore: BoxStore

    init {
        // A blank or missing saved id generates and stores a new UUID, so the same store name
        // survives restarts.
        boxStoreId = prefHelper.getData(PrefsKeys.BOX_STORE_ID, "").takeIf { it.isNotBlank() }
            ?: createNewBoxStoreId()
        boxStore = openBoxStore()
    }

    private fun createNewBoxStoreId(): String {
        return (UUID.randomUUID().toString()).apply {
            prefHelper.putData(PrefsKeys.BOX_STORE_ID, this)
        }
    }

    fun <T> getBoxStoreBoxModel(type: Class<T>): Box<T> {
        return getBoxStore().boxFor(type)
    }

    fun getBoxStore(): BoxStore {
        // A closed store is reopened on demand and kept, so later calls use the same instance.
        return if (boxStore.isClosed) openBoxStore().also { boxStore = it } else boxStore
    }

    // Falls back to the previous commit, then to a fresh store id
    @Synchronized
    private fun openBoxStore(isRetry: Boolean = false): BoxStore {
        return try {
            builderFactory.invoke()
                .androidContext(context)
                .name(boxStoreId)
                .maxReaders(500)
                .build()
        } catch (exception: Exception) {
            if (isRetry) {
                throw exception
            } else {
                return try {
                    builderFactory.invoke()
                        .usePreviousCommit()
                        .androidContext(context)
                        .name(boxStoreId)
                        .maxReaders(500)
                        .build()
                } catch (ignore: Exception) {
                    // After both attempts fail, a new saved id makes the next attempt open an
                    // empty store; a failure there is rethrown.
                    boxStoreId = createNewBoxStoreId()
                    openBoxStore(true)
                }
            }
        }
    }

    @Synchronized
    fun clearAllData() {
        boxStore.close()
        boxStore.deleteAllFiles()
        boxStore = openBoxStore()
    }

}
