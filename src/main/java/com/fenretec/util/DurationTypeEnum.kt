package com.fenretec.util

/**
 * Keys are shown as the period label (the filter text shows the key itself), and
 * getStartEndTimeByDuration reads them back, so each key must stay unique.
 */
enum class DurationTypeEnum(val key: String) {
    /**
     * Periods widen from here down to ALL. SELECT_DATES has no fixed range.
     */
    TODAY("Today"),
    LAST_7_DAY("Last 7 days"),
    LAST_30_DAY("Last 30 days"),
    LAST_3_MONTH("Last 3 months"),
    LAST_6_MONTH("Last 6 months"),
    ALL("All"),
    SELECT_DATES("Select dates")
}
