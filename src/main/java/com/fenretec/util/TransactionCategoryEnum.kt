package com.fenretec.util

/**
 * Enum class representing different categories for financial transactions.
 * Each category is assigned a key string for identification or storage purposes.
 */
enum class TransactionCategoryEnum (val key: String){
    /**
     * Keys are display-style strings with spaces and "&"; renaming one changes what was already
     * stored under it.
     */
    SHOPPING("Shopping"),
    FOOD("Food"),
    HEALTH_AND_WELLNESS("Health & Wellness"),
    ENTERTAINMENT("Entertainment"),
    TRAVEL("Travel"),
    FINANCE("Finance"),
    EDUCATION("Education"),
    BANK("Bank"),
    OTHER("Other")
}
