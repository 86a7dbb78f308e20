package com.fenretec.ui.smsutil

import android.net.Uri
import android.text.format.DateUtils
import com.fenretec.application.ThisApplication
import com.fenretec.ui.smsutil.model.SmsMessage
import com.fenretec.util.getRandomUUID
import com.fenretec.util.prefs.PrefUtils
import com.fenretec.util.prefs.PrefsKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SmsRead : KoinComponent {

    private val prefHelper: PrefUtils by inject()

    fun readAllSmsFlow(rangeType: SmsRange): Flow<ReadSmsState> = flow {

        val context = ThisApplication.context
        val smsList = mutableListOf<SmsMessage>()
        val uri = Uri.parse("content://sms/inbox")
        val currentTime = System.currentTimeMillis()

        val fromTime = when (rangeType) {
            // Day counts are fixed in milliseconds, so "6 months" is exactly 180 days and ignores
            // calendar months.
            SmsRange.LAST_30_DAYS -> currentTime - (30 * DateUtils.DAY_IN_MILLIS)
            SmsRange.LAST_6_MONTHS -> currentTime - (180 * DateUtils.DAY_IN_MILLIS)
            SmsRange.ALL, SmsRange.NONE -> 0L
        }

        // Every branch sorts by date ascending, so the messages in Success come oldest first.
        val cursor = when (rangeType) {
            SmsRange.LAST_30_DAYS, SmsRange.LAST_6_MONTHS -> {
                context.contentResolver.query(
                    uri,
                    null,
                    "date > ?",
                    arrayOf(fromTime.toString()),
                    "date ASC"
                )
            }

            SmsRange.ALL -> {
                context.contentResolver.query(uri, null, null, null, "date ASC")
            }

            SmsRange.NONE -> {
                // Only messages newer than the last sync; nothing to read if never synced
                val lastSyncTime =
                    prefHelper.getData(PrefsKeys.SMS_LAST_SMS_SYNC_TIMESTAMP, 0L)
                // The filter is strictly greater than, so a message stamped exactly at the stored
                // sync time is not read again.
                if (lastSyncTime != 0L) {
                    context.contentResolver.query(
                        uri,
                        null,
                        "date > ?",
                        arrayOf(lastSyncTime.toString()),
                        "date ASC"
                    )
                } else {
                    null
                }
            }
        }

        if (cursor == null) {
            // NONE with no stored sync time also lands here, so a first run reports Error instead
            // of Empty.
            emit(ReadSmsState.Error("Something went wrong, Try later!"))
            return@flow
        }

        // Guards the division below: an empty cursor never enters the loop, so 1 only prevents a
        // divide by zero and the result is Empty.
        val total = if (cursor.count > 0) cursor.count else 1
        var currentProgress = 0
        var lastEmittedProgress = 0

        try {
            while (cursor.moveToNext()) {
                val msg = SmsMessage(
                    cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                    getRandomUUID(),
                    cursor.getLong(cursor.getColumnIndexOrThrow("date")),
                    cursor.getString(cursor.getColumnIndexOrThrow("address")),
                    cursor.getString(cursor.getColumnIndexOrThrow("body"))
                )
                smsList.add(msg)

                currentProgress++
                val percent = (currentProgress * 100) / total
                // Report progress in steps of at least 10 percent
                if (percent - lastEmittedProgress >= 10) {
                    emit(ReadSmsState.Progress(percent))
                    lastEmittedProgress = percent
                }
            }
        } finally {
            cursor.close()
        }

        if (smsList.isNotEmpty()) {
            emit(ReadSmsState.Success(smsList))
        } else {
            emit(ReadSmsState.Empty)
        }

    }.flowOn(Dispatchers.IO)


    sealed class ReadSmsState {
        data class Progress(val percent: Int) : ReadSmsState()
        data class Success(val messages: List<SmsMessage>) : ReadSmsState()
        object Empty : ReadSmsState()
        data class Error(val message: String) : ReadSmsState()
    }

    enum class SmsRange {
        LAST_30_DAYS, LAST_6_MONTHS, ALL, NONE
    }
}
