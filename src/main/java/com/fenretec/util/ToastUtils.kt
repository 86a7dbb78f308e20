package com.fenretec.util

import android.widget.Toast
import com.fenretec.application.ThisApplication

/**
 * Extension function to retrieve a string resource by its resource ID.
 *
 * @receiver Int The resource ID of the string.
 * @return The corresponding string from the application's resources.
 */
fun Int.getStringResource(): String {
    // Resolves against the application context, so the text follows the app's configuration rather
    // than any activity's, and a missing ID throws Resources.NotFoundException.
    return ThisApplication.context.getString(this)
}

/**
 * Displays a short-duration toast with the given string message.
 *
 * @receiver String The message to be shown in the toast.
 */
fun String.showShortToast() {
    show(this, Toast.LENGTH_SHORT)
}

/**
 * Displays a short-duration toast using a string resource ID.
 *
 * @receiver Int The resource ID of the string to be shown in the toast.
 */
fun Int.showShortToast() {
    show(this.getStringResource(), Toast.LENGTH_SHORT)
}

/**
 * Displays a long-duration toast with the given string message.
 *
 * @receiver String The message to be shown in the toast.
 */
fun String.showLongToast() {
    show(this, Toast.LENGTH_LONG)
}

/**
 * Displays a long-duration toast using a string resource ID.
 *
 * @receiver Int The resource ID of the string to be shown in the toast.
 */
fun Int.showLongToast() {
    show(this.getStringResource(), Toast.LENGTH_LONG)
}

/**
 * Internal function to display a toast with the specified message and duration.
 * If the message is empty, the toast is not shown.
 *
 * @param msg The message to display.
 * @param length The duration for which the toast should be visible (Toast.LENGTH_SHORT or Toast.LENGTH_LONG).
 */
private fun show(msg: String, length: Int) {
    // An empty message shows nothing; for the Int variants this applies after the resource is
    // resolved.
    if (msg.isEmpty()) return
    // Any length other than Toast.LENGTH_LONG, including arbitrary ints, is treated as
    // Toast.LENGTH_SHORT.
    Toast.makeText(
        ThisApplication.context,
        msg,
        if (length == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
    ).show()
}
