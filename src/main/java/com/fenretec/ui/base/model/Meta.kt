/*
 * Pagination counters read from snake_case JSON keys, each defaulting to zero when absent.
 */
package com.fenretec.ui.base.model

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("total_page") var totalPage: Int = 0,
    @SerializedName("current_page") var currentPage: Int = 0,
    @SerializedName("total_item") var totalItem: Int = 0,
    @SerializedName("per_page") var perPage: Int = 0,
)
