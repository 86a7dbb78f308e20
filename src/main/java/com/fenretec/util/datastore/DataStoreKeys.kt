package com.fenretec.util.datastore

/**
 * Enum class defining unique keys for storing and accessing data using Android's DataStore.
 */
enum class DataStoreKeys {
    /**
     * Key used to store product-related information.
     */
    PRODUCT_INFO
}
