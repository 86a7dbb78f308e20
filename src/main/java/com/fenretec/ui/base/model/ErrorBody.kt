/*
 * Error payload model whose fields are all nullable, mutable and default null.
 */
package com.fenretec.ui.base.model

data class ErrorBody(var status: Boolean? = null, var statusCode: Int? = null, var message: String? = null)
