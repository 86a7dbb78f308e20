/*
 * Carries search criteria: a search key, an optional date type with start and end timestamps, and
 * three Option lists for categories, transaction types and transaction sources.
 */
package com.fenretec.ui.smsutil.model

data class SmsFilter(
    var searchKey: String = "",
    var dateTypeEnum: String? = null,
    var startTimestamp: Long? = null,
    var endTimestamp: Long? = null,
    var categoriesList: ArrayList<Option> = ArrayList(),
    var transactionTypeList: ArrayList<Option> = ArrayList(),
    var transactionSourceList: ArrayList<Option> = ArrayList()
)
