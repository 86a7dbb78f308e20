/*
 * Extension helpers for Android views, strings and navigation. Image loading goes through Glide
 * with the application context and a shared placeholder drawable. Click, touch and text listeners
 * wrap platform callbacks and filter events by time, motion or position. String helpers reshape
 * text for display. The only shared state is txtChangeJobs, which setOnTextUpdate uses to keep one
 * running debounced text flow per EditText.
 */
package com.fenretec.util

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.switchmaterial.SwitchMaterial
import com.fenretec.R
import com.fenretec.application.ThisApplication

import java.util.Locale
import java.util.WeakHashMap

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keys are held weakly, so an EditText that is no longer referenced elsewhere can lose its entry;
 * each Job stored here is cancelled by setOnTextUpdate before it is replaced.
 */
private val txtChangeJobs = WeakHashMap<EditText, Job>()

fun ImageView.setImage(imageUrl: String?) {
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .error(R.drawable.placeholder_image)
        .placeholder(R.drawable.placeholder_image)

    // Using the application context ties the request to the app's lifetime rather than to an
    // Activity or Fragment lifecycle.
    Glide.with(ThisApplication.context)
        .load(imageUrl)
        .apply(requestOptions)
        .into(this)
}

/**
 * Nothing is shown while loading, but a failed load still shows placeholder_image.
 */
fun ImageView.setImageWithoutPlaceholder(imageUrl: String?) {
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .error(R.drawable.placeholder_image)

    Glide.with(ThisApplication.context)
        .load(imageUrl)
        .apply(requestOptions)
        .into(this)
}

fun String.capitalizeFirstLetter(): String {
    if (this.isEmpty()) {
        return this
    }

    // Only a lowercase first character is changed, so "hello" becomes "Hello" while "Hello" and
    // "1abc" are left alone; titlecase returns a String because some characters titlecase to more
    // than one char.
    val firstChar = if (this[0].isLowerCase()) {
        this[0].titlecase(Locale.getDefault())
    } else {
        this[0].toString()
    }

    return firstChar + this.substring(1)
}

fun NavController.navigateSafe(id: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
    try {
        // Skipping the call when the current destination already has this id avoids pushing the
        // same screen twice; any exception thrown by navigate is printed and swallowed.
        if (this.currentDestination?.id != id) {
            this.navigate(id, args, navOptions)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun String?.withPlaceholder(placeholder: String? = "N/A"): String? {
    // A null or empty receiver yields the placeholder, and a null or empty placeholder falls back
    // to "N/A", so "".withPlaceholder("") gives "N/A"; a blank value such as " " is returned
    // unchanged.
    return if (isNullOrEmpty()) placeholder.takeIf { !it.isNullOrEmpty() } ?: "N/A" else this
}

fun View.onClick(click: () -> Unit) {
    // Uses the default 300 ms interval and ignores the View argument.
    setDebouncedClickListener { click() }
}

fun View.setDebouncedClickListener(debounceInterval: Long = 300L, onClick: (View) -> Unit) {
    // Each call captures its own lastClickTime, so the window is per listener; with a 300 ms
    // interval, taps at 1000 and 1200 ms run once, because 200 is not greater than 300, and a tap
    // at 1301 runs again.
    var lastClickTime = 0L

    setOnClickListener { _ ->
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime > debounceInterval) {
            lastClickTime = currentTime
            onClick(this)
        }
    }
}

/**
 * Null or blank text gives null; otherwise the text is trimmed, so " ab " becomes "ab".
 */
fun AppCompatTextView.getTextOrNull(): String? {
    // When the text is not null and not blank
    return text?.takeIf { it.isNotBlank() }?.toString()?.trim()
}

fun AppCompatEditText.getTextOrNull(): String? {
    // When the text is not null and not blank
    return text?.takeIf { it.isNotBlank() }?.toString()?.trim()
}

/**
 * Text such as "12a" makes toInt throw NumberFormatException instead of returning null.
 */
fun AppCompatEditText.getIntOrNull(): Int? {
    // When the text is not null and not blank
    return text?.takeIf { it.isNotBlank() }?.toString()?.trim()?.toInt()
}

/**
 * Despite the name, the whole text is converted to uppercase, not just the first letter.
 */
fun EditText.setAutoCapitalize() {
    this.addTextChangedListener(object : TextWatcher {
        private var isEditing = false

        override fun afterTextChanged(s: Editable?) {
            // Prevent infinite loops by checking if we're already editing
            if (isEditing) return

            // setText below fires this watcher again; the flag makes that nested call return at
            // once.
            isEditing = true

            s?.let {
                val capitalized = it.toString().uppercase()
                if (it.toString() != capitalized) {
                    setText(capitalized)
                    // setText resets the cursor, so it is moved back to the end of the new text.
                    setSelection(capitalized.length)
                }
            }

            isEditing = false
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

fun TextView.setHtmlText(htmlString: String) {
    // API 24 and above take an explicit mode; older versions only have the single-argument
    // overload.
    text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(htmlString)
    }
}

fun EditText.disableAllSuggestions() {
    // inputType is replaced outright, dropping any earlier flags, while imeOptions below is OR'ed
    // so existing options are kept.
    inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

    imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
}

fun ImageButton.disable() {
    // The button only looks faded and stops taking clicks and focus; isEnabled is left untouched.
    alpha = 0.2f
    isFocusable = false
    isClickable = false
}

fun ImageButton.enable() {
    alpha = 1f
    isFocusable = true
    isClickable = true
}

fun SwitchMaterial.disableDrag() {
    // Returning true for ACTION_MOVE consumes drags so the thumb cannot be slid, while down and up
    // events still reach the switch and a tap still toggles it.
    setOnTouchListener { _, event ->
        event.actionMasked == MotionEvent.ACTION_MOVE
    }
}

fun AppCompatEditText.setOnDrawableClickListener(onClick: () -> Unit) {
    // A release at or past width minus compoundPaddingRight counts as a tap on the end drawable;
    // with width 400 and padding 60, x of 340 or more triggers onClick and consumes the event, and
    // anything else falls through.
    setOnTouchListener { _, motionEvent ->
        // Touch x is view-local, so compare against the view's own width
        if (motionEvent.action == MotionEvent.ACTION_UP && motionEvent.x >= (width - compoundPaddingRight)) {
            onClick()
            return@setOnTouchListener true
        }
        return@setOnTouchListener false
    }
}

fun AppCompatTextView.setOnDrawableClickListener(onClick: () -> Unit) {
    setOnTouchListener { _, motionEvent ->
        // Touch x is view-local, so compare against the view's own width
        if (motionEvent.action == MotionEvent.ACTION_UP && motionEvent.x >= (width - compoundPaddingRight)) {
            onClick()
            return@setOnTouchListener true
        }
        return@setOnTouchListener false
    }
}

/**
 * Each text change is offered with trySend, which does not suspend; awaitClose keeps the producer
 * alive until the collector is cancelled and then removes the watcher, so cancelling the Job
 * detaches the listener.
 */
@OptIn(ExperimentalCoroutinesApi::class)
private fun EditText.txtChangedFlow(): Flow<String> = channelFlow {
    val listener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            trySend(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
    addTextChangedListener(listener)
    awaitClose { removeTextChangedListener(listener) }
}

@OptIn(ExperimentalCoroutinesApi::class)
fun EditText.setOnTextUpdate(delay: Long = 500L, lifecycle: Lifecycle, function: (String) -> Unit) {
    // One debounced text job per EditText: starting updates again on a field cancels only that
    // field's earlier listener flow.
    txtChangeJobs[this]?.cancel()
    // debounce emits only after delay ms without new text, so typing "a" then "ab" within 500 ms
    // calls function once with "ab"; the flow stops when the lifecycle's scope is cancelled.
    txtChangeJobs[this] = txtChangedFlow()
        .debounce(delay)
        .onEach { function(it) }
        .launchIn(lifecycle.coroutineScope)
}

/**
 * Same drag filtering as the SwitchMaterial version, for the platform Switch.
 */
fun Switch.disableDrag() {
    setOnTouchListener { _, event ->
        event.actionMasked == MotionEvent.ACTION_MOVE
    }
}

fun EditText.multiLineSupport() {
    // inputType and imeOptions are both replaced; IME_FLAG_NO_ENTER_ACTION lets Enter insert a
    // newline instead of running an editor action.
    inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_FLAG_MULTI_LINE

    setSingleLine(false)
    maxLines = Integer.MAX_VALUE
    imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
}

fun Context?.safeShowDialog(show: () -> Unit) {
    // Only an Activity that is neither finishing nor destroyed runs show; a null or non-Activity
    // context skips it silently.
    if (this is Activity && !this.isFinishing && !this.isDestroyed) {
        show()
    }
}

fun TextView.crossText() {
    // OR keeps the paint flags already set.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun EditText.requestFocusAndShowKeyboard() {
    requestFocus()
    // Posting defers showSoftInput until after the focus request has been processed on the view's
    // message queue.
    post {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Extract up to [maxLength] initials from the string.
 *
 * Example:
 * "alpha beta"       → "AB"
 * "a b c d"          → "ABC"
 * "avaTaR AaNG"      → "AA"
 */
fun String?.getInitials(maxLength: Int = 3): String {
    // Null gives "N/A" but blank text gives "", because the empty split parts are filtered out; "
    // alpha   beta " splits into ["alpha", "beta"] and yields "AB".
    if (this == null) return "N/A"
    return trim()
        .split("\\s+".toRegex())
        .filter { it.isNotEmpty() }
        .map { it[0].uppercaseChar() }
        .take(maxLength)
        .joinToString("")
}

/**
 * Any non-ASCII-alphanumeric run acts as a separator and is dropped, and only first letters
 * change, so "hello-wORLD_x" becomes "Hello WORLD X".
 */
fun String.capitalizeWords(): String {
    return this
        .split("[^A-Za-z0-9]+".toRegex()) // split by any non-alphanumeric characters
        .filter { it.isNotBlank() }       // remove empty parts
        .joinToString(" ") { word ->
            word.replaceFirstChar { it.uppercaseChar() }
        }
}

/**
 * Each part is lowercased before its first letter is raised, so "ORDER__STATUS" splits into
 * ["ORDER", "", "STATUS"] and becomes "Order Status".
 */
fun String.formatWithSpacesAndCapitalizeWords(): String {
    return this
        .split("_") // Split the string by '_'
        .filter { it.isNotBlank() } // Ignore empty parts
        .joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.uppercaseChar() } } // Join with space and capitalize first letter
}

fun highlightSubstring(text: String, substring: String, color: Int): Spanned {
    val spannableString = SpannableString(text)
    // Only the first occurrence is coloured; for "total 42" and "42" the span covers indices 6 to
    // 8, and when indexOf returns -1 the text is returned unstyled.
    val startIndex = text.indexOf(substring)
    val endIndex = startIndex + substring.length

    if (startIndex != -1) {
        spannableString.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannableString
}
