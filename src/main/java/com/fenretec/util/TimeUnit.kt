package com.fenretec.util

import java.util.Calendar

/**
 * Calendar units for getDateRange; each holds the Calendar field it steps.
 */
enum class TimeUnit(val calendarField: Int) {
    /**
     * Calendar.add on DAY_OF_YEAR carries into the year, so large day counts still work.
     */
    DAY(Calendar.DAY_OF_YEAR),
    MONTH(Calendar.MONTH),
    YEAR(Calendar.YEAR)
}
