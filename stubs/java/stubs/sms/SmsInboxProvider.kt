// Stand-in for the device's SMS inbox (the system's content://sms provider): answers
// query(content://sms/inbox, ...) with the columns _id, date, address and body, taking its messages
// from a JSON file re-read on every query: the path in the system property `sms.inbox.file`, else
// stubs/sms-inbox.json under the working directory. Entries: {"id", "minutesAgo" (date = now minus
// that) or "date" (epoch ms), "address", "body"}. A file that is missing or not such a list can't
// be read, and the query gives null, as a failing provider does. Supports what SmsRead asks:
// selection null or "date > ?" with one argument, sortOrder null (newest first) or "date ASC".
// Registered under the authority "sms" by Robolectric.setupContentProvider; no manifest entry.
package stubs.sms

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.google.gson.Gson
import java.io.File

class SmsInboxProvider : ContentProvider() {

    private class Entry(val id: Int?, val minutesAgo: Long?, val date: Long?, val address: String?, val body: String?)

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        require(uri.pathSegments == listOf("inbox")) { "Only content://sms/inbox is served: $uri" }
        require(selection == null || (selection == "date > ?" && selectionArgs?.size == 1)) {
            "Unsupported selection: $selection"
        }
        require(sortOrder == null || sortOrder == "date ASC") { "Unsupported sort order: $sortOrder" }

        val entries = read() ?: return null
        val now = System.currentTimeMillis()
        val after = if (selection == null) null else selectionArgs!![0].toLong()
        val rows = entries
            .map { arrayOf<Any?>(it.id, it.date ?: (now - (it.minutesAgo ?: 0L) * 60_000L), it.address, it.body) }
            .filter { after == null || (it[1] as Long) > after }
            .let { list -> if (sortOrder == null) list.sortedByDescending { it[1] as Long } else list.sortedBy { it[1] as Long } }

        val columns = projection ?: COLUMNS
        return MatrixCursor(columns, rows.size).apply {
            // A projection column other than these four throws here. The system provider also
            // serves thread_id, type, read and others.
            rows.forEach { row -> addRow(columns.map { row[COLUMNS.indexOf(it)] }) }
        }
    }

    private fun read(): List<Entry>? {
        val file = File(System.getProperty("sms.inbox.file") ?: "stubs/sms-inbox.json")
        return try {
            Gson().fromJson(file.readText(), Array<Entry>::class.java)?.toList()
        } catch (e: Exception) {
            null
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        val COLUMNS = arrayOf("_id", "date", "address", "body")
    }
}
