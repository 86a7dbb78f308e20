/*
 * Holds the callbacks for applying a chosen SmsFilter or resetting the filter.
 */
package com.fenretec.util

import com.fenretec.ui.smsutil.model.SmsFilter

data class FilterResult(
    val onApply:(SmsFilter)->Unit,
    val onReset:()->Unit
)
