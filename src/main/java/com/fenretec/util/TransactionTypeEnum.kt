package com.fenretec.util

/**
 * Enum class representing types of financial transactions.
 * Each type is assigned a key string for identification or storage purposes.
 */
enum class TransactionTypeEnum (val key: String){
    /**
     * Keys are lowercase, unlike the other transaction enums.
     */
    DEBIT("debit"),
    CREDIT("credit")
}
