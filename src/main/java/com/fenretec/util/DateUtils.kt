package com.fenretec.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun currentTimestamp(): Long {
    return System.currentTimeMillis()
}

/**
 * Formats epoch milliseconds in the device time zone and the current default locale, so month and
 * day names follow the app language; a null time gives an empty string.
 */
fun getFormattedDateTime(timestamp: Long?, pattern: String = "dd MMM yyyy, hh:mm a"): String {
    if (timestamp == null) return ""
    // A new formatter is made on each call, so a changed default locale applies to the next
    // format.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
}

fun getFormattedDate(timestamp: Long?): String {
    return getFormattedDateTime(timestamp, "dd MMM yyyy")
}

fun getFormattedTime(timestamp: Long?): String {
    return getFormattedDateTime(timestamp, "hh:mm a")
}

/**
 * Midnight of the timestamp's day, so two times of one day give the same key; null stays null.
 */
fun removeTimeFromDate(timestamp: Long?): Long? {
    if (timestamp == null) return null
    // startOfDay changes the calendar it is given and returns that same calendar.
    return startOfDay(Calendar.getInstance().apply { timeInMillis = timestamp }).timeInMillis
}

/**
 * The full weekday name, e.g. "Monday".
 */
fun getDayOfWeek(timestamp: Long): String {
    return getFormattedDateTime(timestamp, "EEEE")
}

/**
 * Start and end of a DurationTypeEnum period: from midnight of the period's first day to the last
 * millisecond of today, so transactions later today still fall inside. ALL starts at 0. SELECT_DATES
 * and unknown keys give null, as their range is picked by the user.
 */
fun getStartEndTimeByDuration(key: String?): Pair<Long, Long>? {
    val start = startOfDay(Calendar.getInstance())
    when (key) {
        DurationTypeEnum.TODAY.key -> {}
        // Counted back from today's midnight. On the 10th the range starts on the 3rd, so it
        // covers seven past days plus today.
        DurationTypeEnum.LAST_7_DAY.key -> start.add(Calendar.DAY_OF_YEAR, -7)
        DurationTypeEnum.LAST_30_DAY.key -> start.add(Calendar.DAY_OF_YEAR, -30)
        // Calendar.add clamps the day to the shorter month, so three months before 31 May is the
        // last day of February.
        DurationTypeEnum.LAST_3_MONTH.key -> start.add(Calendar.MONTH, -3)
        DurationTypeEnum.LAST_6_MONTH.key -> start.add(Calendar.MONTH, -6)
        // Epoch 0, so every stored time from 1970 on falls inside.
        DurationTypeEnum.ALL.key -> start.timeInMillis = 0L
        else -> return null
    }
    // A fresh calendar, so the end is today at 23:59:59.999 whichever branch ran.
    return Pair(start.timeInMillis, endOfDay(Calendar.getInstance()).timeInMillis)
}

/**
 * From [amount] units before now to [amount] units after now, e.g. (YEAR, 10) spans twenty years
 * around today.
 */
fun getDateRange(unit: TimeUnit, amount: Int): Pair<Long, Long> {
    // Calendar.add clamps here too, so ten years from 29 February lands on 28 February.
    val start = Calendar.getInstance().apply { add(unit.calendarField, -amount) }
    val end = Calendar.getInstance().apply { add(unit.calendarField, amount) }
    return Pair(start.timeInMillis, end.timeInMillis)
}

/**
 * Changes the calendar passed in and returns it, so a caller holding that calendar sees it moved.
 */
internal fun startOfDay(calendar: Calendar): Calendar {
    return calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}

/**
 * Sets the last millisecond of the day, so a range ending here includes the whole day.
 */
internal fun endOfDay(calendar: Calendar): Calendar {
    return calendar.apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }
}
