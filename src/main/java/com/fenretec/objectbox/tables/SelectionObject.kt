/*
 * Declares a single contract: implementers return a String from name().
 */
package com.fenretec.objectbox.tables

interface SelectionObject {
    fun name(): String
}
