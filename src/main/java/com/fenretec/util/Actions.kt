/*
 * Display labels for edit and delete actions, held as plain properties.
 */
package com.fenretec.util

object Actions {
    val EDIT: String= "Edit"
    val DELETE: String= "Delete"
}
