/*
 * Gson model for two optional update flags, both null when missing.
 */
package com.fenretec.ui.base.model

import com.google.gson.annotations.SerializedName

data class AppUpdate(@SerializedName("show_update") val showUpdate: Boolean? = null, @SerializedName("is_force") val isForce: Boolean? = null)
