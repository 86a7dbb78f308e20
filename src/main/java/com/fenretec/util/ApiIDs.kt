/*
 * Holds a single API identifier constant whose value matches its name.
 */
package com.fenretec.util

object ApiIDs {
    const val PARSE_SMS = "PARSE_SMS"
}
