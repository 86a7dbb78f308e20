package com.fenretec.util

/**
 * Enum class representing different modes of payment.
 * Each mode is assigned a key string for identification or storage purposes.
 */
enum class TransactionModeEnum (val key: String){
    /**
     * BANK exists here and in the category enum with different keys ("BANK" versus "Bank").
     */
    NEFT("NEFT"),
    SIP("SIP"),
    UPI("UPI"),
    BANK("BANK"),
    OTHER("OTHER")
}
