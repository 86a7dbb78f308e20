/*
 * Maps transaction keys and indexes to drawable and colour resource ids, and builds fixed option
 * lists for duration and language choices. Category and payment-mode lookups fall back to the
 * "other" icon for null or unknown keys, while both pattern lookups cycle through six entries by a
 * one-based index.
 */
package com.fenretec.util

import com.fenretec.R

/**
 * The nullable key is compared against each enum key in order, and BANK reuses the NEFT
 * payment-type icon.
 */
fun getCategoryIcon(category: String?): Int {
    return when (category) {
        TransactionCategoryEnum.SHOPPING.key -> R.drawable.ic_category_shopping
        TransactionCategoryEnum.FOOD.key -> R.drawable.ic_category_food
        TransactionCategoryEnum.HEALTH_AND_WELLNESS.key -> R.drawable.ic_category_health
        TransactionCategoryEnum.ENTERTAINMENT.key -> R.drawable.ic_category_entertainment
        TransactionCategoryEnum.TRAVEL.key -> R.drawable.ic_category_travel
        TransactionCategoryEnum.FINANCE.key -> R.drawable.ic_category_finance
        TransactionCategoryEnum.EDUCATION.key -> R.drawable.ic_category_education
        TransactionCategoryEnum.BANK.key -> R.drawable.ic_type_neft
        TransactionCategoryEnum.OTHER.key -> R.drawable.ic_category_other
        else -> R.drawable.ic_category_other
    }
}

fun getPatternDrawable(index: Int): Int {
    val list = listOf(
        R.drawable.pattern_1,
        R.drawable.pattern_2,
        R.drawable.pattern_3,
        R.drawable.pattern_4,
        R.drawable.pattern_5,
        R.drawable.pattern_6
    )
    // The index must be at least 1: index 1 gives pattern_1, 6 gives pattern_6 and 7 wraps to
    // pattern_1, but 0 gives -1 % 6 = -1.
    return list[(index - 1) % list.size]
}

fun getPatternColor(index: Int): Int {
    val list = listOf(
        R.color.color_variant_re_1,
        R.color.color_variant_re_7,
        R.color.color_variant_re_9,
        R.color.color_variant_re_4,
        R.color.color_variant_re_3,
        R.color.color_variant_re_5
    )
    // Uses the same one-based wrap as getPatternDrawable, so one index pairs pattern_n with the
    // n-th colour here; for example, index 2 gives pattern_2 and color_variant_re_7.
    return list[(index - 1) % list.size]
}

fun getPaymentTypeIcon(transactionMode: String?): Int {
    return when (transactionMode) {
        TransactionModeEnum.NEFT.key -> R.drawable.ic_type_neft
        TransactionModeEnum.SIP.key -> R.drawable.ic_type_sip
        TransactionModeEnum.UPI.key -> R.drawable.ic_type_upi
        TransactionModeEnum.OTHER.key -> R.drawable.ic_type_other
        else -> R.drawable.ic_type_other
    }
}

/**
 * SELECT_DATES is appended last only when allowSelectDate is true, so the default call returns the
 * six fixed ranges.
 */
fun getDurationTypeList(allowSelectDate: Boolean = false): List<DurationTypeEnum> {
    val list = arrayListOf(
        DurationTypeEnum.TODAY,
        DurationTypeEnum.LAST_7_DAY,
        DurationTypeEnum.LAST_30_DAY,
        DurationTypeEnum.LAST_3_MONTH,
        DurationTypeEnum.LAST_6_MONTH,
        DurationTypeEnum.ALL
    )
    if (allowSelectDate) {
        list.add(DurationTypeEnum.SELECT_DATES)
    }
    return list
}

/**
 * Each pair holds the language enum key first and its language code key second, in a fixed order
 * of eleven entries.
 */
fun getLanguageTypeList(): List<Pair<String,String>> {
    return arrayListOf(
        Pair(LanguageTypeEnum.ENGLISH.key,LanguageCodeTypeEnum.ENGLISH.key),
        Pair(LanguageTypeEnum.HINDI.key,LanguageCodeTypeEnum.HINDI.key),
        Pair(LanguageTypeEnum.GUJARATI.key,LanguageCodeTypeEnum.GUJARATI.key),
        Pair(LanguageTypeEnum.MARATHI.key,LanguageCodeTypeEnum.MARATHI.key),
        Pair(LanguageTypeEnum.TAMIL.key,LanguageCodeTypeEnum.TAMIL.key),
        Pair(LanguageTypeEnum.TELUGU.key,LanguageCodeTypeEnum.TELUGU.key),
        Pair(LanguageTypeEnum.KANNADA.key,LanguageCodeTypeEnum.KANNADA.key),
        Pair(LanguageTypeEnum.PUNJABI.key,LanguageCodeTypeEnum.PUNJABI.key),
        Pair(LanguageTypeEnum.BENGALI.key,LanguageCodeTypeEnum.BENGALI.key),
        Pair(LanguageTypeEnum.ASSAMESE.key,LanguageCodeTypeEnum.ASSAMESE.key),
        Pair(LanguageTypeEnum.MALAYALAM.key,LanguageCodeTypeEnum.MALAYALAM.key)
    )
}
