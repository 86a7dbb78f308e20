/*
 * Groups three nullable key lists: payment types, payment modes and categories.
 */
package com.fenretec.ui.smsutil.model

data class AvailableFilters(
    var paymentTypeKeys: List<String>? = null,
    var paymentModeKeys: List<String>? = null,
    var categoriesKeys: List<String>? = null,
)
