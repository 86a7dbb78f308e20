/*
 * Generic paged response model: JSON status fills success, and links also accepts link.
 */
package com.fenretec.ui.base.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PaginatedResponse<T>(

    @SerializedName(value = "status") var success: Boolean = false, var message: String = "", val data: Data<T>? = null, var meta: Meta? = null, @SerializedName(value = "links", alternate = ["link"]) var links: Links? = null
) {
    /**
     * Wraps the item list; any of the listed keys, such as ledgers or users, fills results.
     */
    data class Data<T>(
        @SerializedName(value = "groups", alternate = ["ledgers", "items", "documents", "transactions", "categories", "logs", "roles", "users", "teams"]) val results: ArrayList<T>? = null
    )
}
