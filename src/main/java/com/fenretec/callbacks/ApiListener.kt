package com.fenretec.callbacks

import com.fenretec.ui.base.model.ErrorBody

/**
 * Result hooks for Repository.makeRequest: onSuccess gets the body of a 200 response, onError the
 * parsed error body of any other status, and onFailure the message for a failed call or an
 * unreadable error body.
 */
interface ApiListener<T> {
    fun onSuccess(response: T)
    /**
     * Receives a plain message wherever no ErrorBody could be produced.
     */
    fun onFailure(message: String)
    fun onError(error: ErrorBody)
}
