package com.fenretec.util.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Holds the app's preferences DataStore, whose keys are listed in DataStoreKeys.
 */
class DataStoreUtils(private val dataStore: DataStore<Preferences>)
