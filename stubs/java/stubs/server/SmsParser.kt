// Stand-in for the parsing done by the app's parse-sms backend (which can't be had): reads one
// bank SMS text and works out amount, debit or credit, account/card/wallet number, payment mode,
// bank, merchant, reference and category, in the field names of TransactionSmsBox. A text with
// no amount, no debit/credit verb, or that is an OTP or an offer is no transaction (null).
package stubs.server

import kotlin.text.RegexOption.IGNORE_CASE

/** One message as the app sends it (SmsMessage serialised by Gson). */
internal data class IncomingSms(
    val id: Int? = null,
    val uid: String? = null,
    val timestamp: Long? = null,
    val sender: String? = null,
    val body: String? = null,
)

/** One parsed transaction, named as TransactionSmsBox's properties (its local id is left out). */
internal data class ParsedSms(
    val smsId: Int?,
    val uuid: String?,
    val smsSender: String?,
    val smsBody: String?,
    val transactionAmt: Double,
    val merchant: String?,
    val referenceNo: String?,
    val bankName: String?,
    val accountTypeEnum: String?,
    val accountNo: String?,
    val accountName: String?,
    val transactionCategory: String,
    val transactionTypeEnum: String,
    val transactionKeyword: String,
    val transactionModeEnum: String,
    val amountAvailable: String?,
    val amountOutstanding: String?,
    val hide: Int?,
    val smsDateTime: Long?,
)

internal object SmsParser {

    private val notTransaction = Regex("""\b(otp|one time password|offers?|win|won|winner)\b""", IGNORE_CASE)
    private val amount = Regex("""(?<![A-Za-z])(?:Rs\.?|INR|₹)\s*([0-9][0-9,]*(?:\.[0-9]+)?)""", IGNORE_CASE)
    private val debitVerbs = setOf("debited", "spent", "paid", "sent", "withdrawn", "purchase")
    private val verb = Regex(
        """\b(debited|spent|paid|sent|withdrawn|purchase|credited|received|deposited|refund(?:ed)?)\b""", IGNORE_CASE)

    // Account numbers: "A/c XX1234", "a/c no. ...1234", "account ending 1234", "Card XX1234", "Wallet 98XX".
    private const val NUMBER = """\s*(?:no\.?\s*)?(?:ending(?:\s+(?:with|in))?\s*)?[Xx*.]*\s*(\d{3,6})\b"""
    private val cardNo = Regex("""\bcard$NUMBER""", IGNORE_CASE)
    private val accountNo = Regex("""(?:\ba/c|\bacct|\baccount)$NUMBER""", IGNORE_CASE)
    private val walletNo = Regex("""\bwallet$NUMBER""", IGNORE_CASE)
    private val cardWord = Regex("""\b(?:credit|debit)\s+card\b|\bcard\b""", IGNORE_CASE)
    private val accountWord = Regex("""\ba/c\b|\bacct\b|\baccount\b""", IGNORE_CASE)
    private val walletWord = Regex("""\bwallet\b""", IGNORE_CASE)

    private val upi = Regex("""\bUPI\b|\bVPA\b|[\w.-]+@(?:ybl|okaxis|oksbi|okhdfcbank|okicici|paytm|ptyes|axl|ibl|upi)\b""", IGNORE_CASE)
    private val neft = Regex("""\b(?:NEFT|IMPS|RTGS)\b""", IGNORE_CASE)
    private val sip = Regex("""\bSIP\b|\bmutual fund\b""", IGNORE_CASE)

    private val merchantLead = Regex("""\b(?:at|to|from|towards|VPA|by)\s+""", IGNORE_CASE)
    private val merchantEnd = Regex(
        """\s+(?:on|ref|via|using|with|for|avl|and|is|was|has|dated|thru|txn|from|to|at|by|towards|""" +
            """debited|credited|paid|sent|spent|withdrawn|received|deposited)\b|[;,:()]|\.(?:\s|$)|\s-|\n""", IGNORE_CASE)
    private val notMerchant = Regex(
        """^(?:(?:your|ur|you|self|rs|inr|neft|imps|rtgs|upi|vpa)\b|xx|[*\d₹])|\b(?:a/c|acct|account|card|wallet)\b""", IGNORE_CASE)

    private val reference = Regex(
        """(?:\bRef(?:erence)?\b\.?\s*(?:No\.?|number|#)?|\bRRN\b|\bUTR\b|\btxn\s*(?:id|no\.?|#)|\btransaction\s+id)\s*[:.#-]?\s*([A-Za-z0-9]*\d[A-Za-z0-9]{3,})""", IGNORE_CASE)

    private val banks = listOf(
        "HDFC" to "HDFC Bank", "ICICI" to "ICICI Bank", "AXIS" to "Axis Bank", "KOTAK" to "Kotak Mahindra Bank",
        "SBI" to "SBI", "PNB" to "Punjab National Bank", "BOB" to "Bank of Baroda", "BARODA" to "Bank of Baroda",
        "CANBNK" to "Canara Bank", "CANARA" to "Canara Bank", "UNION" to "Union Bank of India",
        "IDFC" to "IDFC First Bank", "YES" to "Yes Bank", "INDUS" to "IndusInd Bank", "IDBI" to "IDBI Bank",
        "FEDBNK" to "Federal Bank", "PAYTM" to "Paytm Payments Bank", "AIRTEL" to "Airtel Payments Bank",
    )

    // Checked in this order; the first category with a word in the merchant or the text wins.
    private val categories = listOf(
        "Shopping" to "amazon|amzn|flipkart|myntra|ajio|meesho|nykaa|mall|mart|store|stores|supermarket|retail",
        "Food" to "swiggy|zomato|restaurant|cafe|dominos|pizza|kfc|mcdonalds|bakery|food|dining",
        "Health & Wellness" to "pharmacy|hospital|apollo|medical|medplus|clinic|diagnostics|1mg|pharmeasy",
        "Entertainment" to "netflix|bookmyshow|spotify|hotstar|prime video|pvr|inox|movie|movies",
        "Travel" to "uber|ola|irctc|airlines|airline|indigo|makemytrip|redbus|rapido|fuel|petrol|fastag",
        "Finance" to "sip|mutual fund|insurance|loan|emi|premium",
        "Education" to "school|college|university|course|courses|fees|fee|tuition",
        "Bank" to "atm|interest|salary|neft|imps|rtgs|transfer",
    ).map { (key, words) -> key to Regex("""\b(?:$words)\b""", IGNORE_CASE) }

    fun parse(sms: IncomingSms): ParsedSms? {
        val text = sms.body ?: return null
        if (notTransaction.containsMatchIn(text)) return null
        val verbMatch = verb.find(text) ?: return null
        val keyword = verbMatch.value.lowercase()

        // Each amount is a balance or outstanding figure when its label stands just before it.
        var available: String? = null
        var outstanding: String? = null
        val plain = mutableListOf<MatchResult>()
        var previousEnd = 0
        for (m in amount.findAll(text)) {
            val label = text.substring(maxOf(previousEnd, m.range.first - 30), m.range.first).lowercase()
            val value = m.groupValues[1].replace(",", "").trimEnd('.')
            when {
                "outstanding" in label -> if (outstanding == null) outstanding = value
                Regex("""\b(?:avl|available|bal|balance)\b""").containsMatchIn(label) ->
                    if (available == null) available = value
                else -> plain.add(m)
            }
            previousEnd = m.range.last + 1
        }
        // The transaction amount is the plain amount nearest the verb (the earlier one on a tie).
        val amt = plain.minByOrNull { distance(it.range, verbMatch.range) } ?: return null
        val transactionAmt = amt.groupValues[1].replace(",", "").trimEnd('.').toDoubleOrNull() ?: return null

        val (accountType, accountDigits) = account(text)
        val merchant = merchant(text)
        return ParsedSms(
            smsId = sms.id,
            uuid = sms.uid,
            smsSender = sms.sender,
            smsBody = text,
            transactionAmt = transactionAmt,
            merchant = merchant,
            referenceNo = reference.find(text)?.groupValues?.get(1),
            bankName = bank(sms.sender),
            accountTypeEnum = accountType,
            accountNo = accountDigits,
            accountName = null,
            transactionCategory = category("${merchant.orEmpty()} $text"),
            transactionTypeEnum = if (keyword in debitVerbs) "debit" else "credit",
            transactionKeyword = keyword,
            transactionModeEnum = mode(text),
            amountAvailable = available,
            amountOutstanding = outstanding,
            hide = null,
            smsDateTime = sms.timestamp,
        )
    }

    private fun distance(a: IntRange, b: IntRange): Int =
        maxOf(0, maxOf(a.first - b.last, b.first - a.last))

    /** The first numbered card/account/wallet; without a number, the first one named. */
    private fun account(text: String): Pair<String?, String?> {
        val numbered = listOf("CARD" to cardNo, "ACCOUNT" to accountNo, "WALLET" to walletNo)
            .mapNotNull { (type, regex) -> regex.find(text)?.let { Triple(it.range.first, type, it.groupValues[1]) } }
            .minByOrNull { it.first }
        if (numbered != null) return numbered.second to numbered.third
        val named = listOf("CARD" to cardWord, "ACCOUNT" to accountWord, "WALLET" to walletWord)
            .mapNotNull { (type, regex) -> regex.find(text)?.let { it.range.first to type } }
            .minByOrNull { it.first }
        return named?.second to null
    }

    // SIP first: an instalment paid by UPI mandate or NEFT is still a SIP.
    private fun mode(text: String): String = when {
        sip.containsMatchIn(text) -> "SIP"
        upi.containsMatchIn(text) -> "UPI"
        neft.containsMatchIn(text) -> "NEFT"
        else -> "OTHER"
    }

    /** "VM-HDFCBK" -> "HDFC Bank"; an unknown sender gives its code part. */
    private fun bank(sender: String?): String? {
        val code = sender?.substringAfterLast('-')?.trim() ?: return null
        return banks.firstOrNull { code.uppercase().contains(it.first) }?.second ?: code
    }

    /** The first name after at/to/from/towards/VPA/by that isn't the user's own account. */
    private fun merchant(text: String): String? {
        for (lead in merchantLead.findAll(text)) {
            val rest = text.substring(lead.range.last + 1)
            val end = merchantEnd.find(rest)?.range?.first ?: rest.length
            val name = rest.substring(0, end).trim().trimEnd('.', '-')
            if (name.length in 2..40 && !notMerchant.containsMatchIn(name)) return name
        }
        return null
    }

    private fun category(text: String): String =
        categories.firstOrNull { it.second.containsMatchIn(text) }?.first ?: "Other"
}
