/*
 * Three account kinds, each carrying a key string equal to its name.
 */
package com.fenretec.util

enum class AccountTypeEnum(val key: String) {
    ACCOUNT("ACCOUNT"),
    CARD("CARD"),
    WALLET("WALLET")
}
