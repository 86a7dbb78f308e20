package com.fenretec.ui.base.model

import com.fenretec.ui.main.model.StatusResponse

/**
 * A generic class that holds a response value with its status.
 */
data class BaseResponse<T>(
    val statusCode: StatusResponse? = null,
    val code: Int? = null,
    val data: T? = null,
    val message: String = "",
    var success: Boolean = false,
    var apiID: String? = null,
    var extraInfo: String? = null,
)
