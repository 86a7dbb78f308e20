/*
 * Parses amount text from views and formats rupee amounts, either in full currency style with a
 * CR/DR suffix or shortened into K, L, Cr, Arab and Kharab units. The String overloads of
 * getFormattedAmount pass their values to the Double ones. The shortened path uses formatAmount or
 * formatShortened to drop trailing zeros. The other helpers round, truncate or parse numbers, and
 * on null or bad input most of them return zero or empty text.
 */
package com.fenretec.util

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.textfield.TextInputEditText
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import kotlin.math.abs

/**
 * Strips the rupee sign and comma grouping before parsing, so "₹1,250.50" gives 1250.5; anything
 * still unparsable gives 0.0.
 */
fun TextView.getAmount(): Double {
    return text.toString().replace("\u20b9", "")
        .replace(",", "").trim().toDoubleOrNull() ?: 0.0
}

fun EditText.isAmount() {
    // Replaces any existing input filters with a single AmountInputFilter.
    this.filters = arrayOf(AmountInputFilter(25, 2))
}

fun TextInputEditText.getAmount(): Double {
    // Unlike the TextView version, nothing is stripped first, so "1,000" parses to 0.0.
    return text.toString().toDoubleOrNull() ?: 0.0
}

fun AppCompatEditText.isAmount(decimalPlaces: Int = 2) {
    this.filters = arrayOf(AmountInputFilter(25, decimalPlaces))
}

fun getFormattedAmount(
    value: String?,
    transactionType: String?,
    withSuffix: Boolean
): String {
    // Only the exact lowercase "debit" negates the value, which makes the suffix read DR; e.g.
    // "250" with "debit" becomes -250.0.
    val amount = (value?.toDoubleOrNull() ?: 0.0) * if (transactionType == "debit") -1 else 1
    return getFormattedAmount(amount, withSuffix)
}

fun getFormattedAmount(
    value: String?,
    withSuffix: Boolean
): String {
    return getFormattedAmount(value?.toDoubleOrNull() ?: 0.0, withSuffix)
}

fun getFormattedAmount(value: Double?, withSuffix: Boolean = false): String {
    val crOrDr = if ((value ?: 0.0) < 0) "DR" else "CR"
    val formatter = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
    val formattedValue =
        if (withSuffix) "${formatter.format(value ?: 0.0)} $crOrDr" else formatter.format(
            value ?: 0.0
        )
    // Removes every minus sign, so the sign survives only in the DR/CR suffix; zero counts as CR.
    return formattedValue.replace("-", "")
}

fun getFormattedAmount(value: String?): String {
    // The one-argument call resolves to the shortened Double overload, not the CR/DR one, because
    // Kotlin prefers the candidate that needs no default arguments.
    return value?.toDoubleOrNull()?.let { getFormattedAmount(it) }
        ?: getFormattedAmount(0.0)
}

fun getFormattedAmount(value: Double?): String {
    if (value == null) return "\u20b90"
    // Example: 250000 is below 1,00,00,000, so it is divided by 1,00,000 to 2.5 and shown as
    // "₹2.5L". Negative values always take the first branch.
    return when {
        value < 1_000 -> formatAmount(value)
        value < 1_00_000 -> "\u20b9${formatShortened(value / 1_000)}K"
        value < 1_00_00_000 -> "\u20b9${formatShortened(value / 1_00_000)}L"
        value < 1_00_00_00_000 -> "\u20b9${formatShortened(value / 1_00_00_000)}Cr"
        value < 1_00_00_00_00_000 -> "\u20b9${formatShortened(value / 1_00_00_00_000)}Arab"
        else -> "\u20b9${formatShortened(value / 1_00_00_00_00_000)}Kharab"
    }
}

private fun formatAmount(amount: Double): String {
    val formatted = String.format(Locale.US, "%.2f", amount).toDouble()
    return when {
        formatted % 1.0 == 0.0 -> "\u20b9${formatted.toInt()}" // whole number, no decimal
        (formatted * 10) % 1.0 == 0.0 -> "\u20b9${String.format("%.1f", formatted)}" // one decimal
        else -> "\u20b9${String.format("%.2f", formatted)}" // two decimals
    }
}

private fun formatShortened(value: Double): String {
    val formatted = String.format(Locale.US, "%.2f", value).toDouble()
    return when {
        formatted % 1.0 == 0.0 -> formatted.toInt().toString()
        (formatted * 10) % 1.0 == 0.0 -> String.format("%.1f", formatted)
        else -> String.format("%.2f", formatted)
    }
}

/**
 * BigDecimal.valueOf starts from the double's shortest decimal string, so 2.675 rounds to 2.68 at
 * two places; with zero places 2.5 becomes 3.0.
 */
fun roundHalfUp(value: Double, decimalPlaces: Int = 0): Double {
    return BigDecimal.valueOf(value)
        .setScale(decimalPlaces, RoundingMode.HALF_UP)
        .toDouble()
}

fun round(value: Double?, decimalPlaces: Int = 2): Double {
    if (value == null) return 0.0
    val multiplier = Math.pow(10.0, decimalPlaces.toDouble())
    // The nudge lifts values stored just below a half before Math.rint, which rounds exact halves
    // to even: 2.675 scales to 267.50000001 and ends as 2.68.
    val d = value + 1e-10
    return Math.rint(d * multiplier) / multiplier
}

fun Double?.formatDouble(precision: Int = 2, requiresBlank: Boolean = false): String {
    if (this == null) return ""
    if (requiresBlank && this == 0.0) return ""
    // Rounds the exact binary value to two places, so 2.675 gives 2.67; Double.toString then drops
    // trailing zeros ("2.5") and writes values from 1e7 upward in exponent form.
    return BigDecimal(this).setScale(2, RoundingMode.HALF_UP).toDouble().toString()
        .replace("-", "")
}

fun Double?.formatDoubleWithPrecision(
    precision: Int = 2,
    requiresBlank: Boolean = false
): String {
    if (this == null) return ""
    if (requiresBlank && this == 0.0) return ""
    // toPlainString keeps trailing zeros and never uses exponent form, so 2.5 at precision 2 gives
    // "2.50".
    return BigDecimal(this).setScale(precision, RoundingMode.HALF_UP)
        .toPlainString().replace("-", "")
}

fun roundDecimalUpToTwo(d: Double?): String {
    if (d == null) return "0.00"
    return String.format(Locale.getDefault(), "%.2f", d)
}

fun EditText.getFloat(): Float {
    return try {
        // Parses only the leading number in the default locale, so "12.5abc" gives 12.5; text not
        // starting with a number gives 0f.
        NumberFormat.getInstance().parse(text.toString()).toFloat()
    } catch (e: ParseException) {
        0f
    }
}

fun addCommaFormat(number: Double?): String {
    if (number == null) return "0.00"
    // Groups in thousands, not lakhs, e.g. "123,456.70" in a US locale.
    return String.format(Locale.getDefault(), "%,.2f", number)
}

fun roundDecimalUpToOne(f: Float?): String {
    if (f == null) return "0.0"
    return String.format(Locale.getDefault(), "%.1f", f)
}

fun roundDecimalUpToOneFloat(f: Float?): Float {
    if (f == null) return 0f
    val arr = f.toString().split(".")
    // Keeps one digit after the dot of Float.toString, truncating instead of rounding: 3.76f gives
    // 3.7f.
    val decimal = arr[1].substring(0, 1)
    return "${arr[0]}.${decimal}".toFloat()
}

fun checkIfValidFloat(value: String): Pair<Boolean, Float> {
    return try {
        Pair(first = true, second = value.toFloat())
    } catch (e: Exception) {
        Pair(first = false, second = 0F)
    }
}

fun String?.toSafeDouble(): Double {
    return if (this.isNullOrBlank()) 0.0 else {
        try {
            this.toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }
}

fun Double.toPositive(): Double {
    return abs(this)
}

fun checkIfFloatHasDecimal(f: Float): Boolean {
    // toInt truncates toward zero, so any fraction leaves a remainder: 2.5f gives true, 3.0f
    // false.
    return f - f.toInt() != 0.0f
}
