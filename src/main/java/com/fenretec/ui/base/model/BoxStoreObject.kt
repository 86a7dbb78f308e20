/*
 * Contract for models that carry a mutable Long identifier, objectBoxID.
 */
package com.fenretec.ui.base.model

interface BoxStoreObject {

   var objectBoxID: Long
}
