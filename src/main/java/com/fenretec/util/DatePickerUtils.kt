package com.fenretec.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.fenretec.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Opens the Material date-range picker between minEpoch and maxEpoch, preselecting selectionRange.
 * With force the picker can't be dismissed by back or an outside touch, only by its own buttons;
 * without allowFuture days after today can't be picked. The callback gets the first day's midnight
 * and the last day's final millisecond, in the device time zone. activity must be a
 * FragmentActivity, whose fragment manager shows the picker.
 */
fun openDateRangePicker(
    activity: Context,
    force: Boolean = false,
    allowFuture: Boolean = false,
    selectionRange: androidx.core.util.Pair<Long, Long>? = null,
    minEpoch: Long,
    maxEpoch: Long,
    onSelected: (start: Date, end: Date) -> Unit
) {
    val constraints = CalendarConstraints.Builder()
        .setStart(minEpoch)
        .setEnd(maxEpoch)
    // DateValidatorPointBackward.now() keeps today and earlier days pickable. setStart and setEnd
    // still bound the months the calendar shows.
    if (!allowFuture) constraints.setValidator(DateValidatorPointBackward.now())

    val builder = MaterialDatePicker.Builder.dateRangePicker()
        .setTheme(R.style.MaterialDateRangePickerTheme)
        .setCalendarConstraints(constraints.build())
    // The picker works in UTC midnights, so local times are moved to the same calendar day in UTC.
    selectionRange?.let {
        builder.setSelection(androidx.core.util.Pair(toUtcDay(it.first), toUtcDay(it.second)))
    }

    val picker = builder.build()
    // When not cancelable, back and outside touches are ignored and only the picker's own buttons
    // close it.
    picker.isCancelable = !force
    picker.addOnPositiveButtonClickListener { selection ->
        val start = fromUtcDay(selection.first)
        val end = fromUtcDay(selection.second)
        // The result covers whole local days. Picking the 3rd to the 5th gives the 3rd at
        // 00:00:00.000 through the 5th at 23:59:59.999.
        onSelected(startOfDay(start).time, endOfDay(end).time)
    }
    // The cast throws ClassCastException when activity is not a FragmentActivity.
    picker.show((activity as FragmentActivity).supportFragmentManager, "DATE_RANGE_PICKER")
}

/**
 * Keeps the local calendar date and drops the time. At UTC+5:30, 01:30 on the 5th is 20:00 on the
 * 4th in UTC, yet this returns the 5th at 00:00 UTC.
 */
private fun toUtcDay(time: Long): Long {
    val local = Calendar.getInstance().apply { timeInMillis = time }
    return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        // clear() zeroes the time fields that getInstance filled from now, so only the date
        // remains.
        clear()
        set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
    }.timeInMillis
}

/**
 * The reverse of toUtcDay: the UTC date becomes local midnight of the same date.
 */
private fun fromUtcDay(utcTime: Long): Calendar {
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcTime }
    return Calendar.getInstance().apply {
        clear()
        set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
    }
}
