package com.fenretec

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenretec.objectbox.boxes.SmsBoxService
import com.fenretec.objectbox.tables.TransactionSmsBox
import com.fenretec.ui.dashboard.view.activity.DashboardActivity
import com.fenretec.ui.main.view.activity.MainActivity
import com.fenretec.util.prefs.PrefsKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ParseSmsServer
import stubs.sms.SmsInboxProvider
import java.io.File
import java.util.Calendar
import java.time.Duration

/**
 * Runs the app in the Robolectric host as its start does: the parsing server on this machine, the
 * SMS inbox provider, and Koin stopped after each test (Robolectric makes a new Application per
 * test while Koin's global context survives).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppHost {

    /**
     * One server per JVM for every test. The first use starts it and publishes its URL in
     * api.base.url.
     */
    companion object {
        val server: ParseSmsServer by lazy {
            ParseSmsServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
        }
    }

    /** Points the SMS inbox at [inbox] (JSON array of messages) and registers it. */
    fun setUpHost(inbox: String? = null) {
        // Retrofit answers on the main thread only where the VM says it is Android's.
        System.setProperty("java.vm.name", "Dalvik")
        // Touching server forces the lazy start, so api.base.url is set before the app is
        // launched.
        server
        if (inbox != null) {
            // The inbox goes to a temp file, deleted at JVM exit, whose path is passed through
            // sms.inbox.file.
            val file = File.createTempFile("inbox", ".json").apply { writeText(inbox); deleteOnExit() }
            System.setProperty("sms.inbox.file", file.path)
        } else System.clearProperty("sms.inbox.file")
        // Registers the stub under the "sms" authority, so queries for sms content reach it.
        Robolectric.setupContentProvider(SmsInboxProvider::class.java, "sms")
    }

    @After
    fun stopHost() {
        // Koin's global context outlives the per-test Application. Stopping it lets the next
        // Application start Koin again.
        stopKoin()
    }

    /** ObjectBox's JVM native library is served for x86-64 only. */
    val objectBoxAvailable = System.getProperty("os.arch") in setOf("amd64", "x86_64")

    /** Answers the activity's pending permission request as the user would. */
    fun answerPermission(activity: Activity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        // Grants before the result is delivered, so a permission check in the handler agrees with
        // the answer.
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // One result per requested permission, all carrying the same answer.
        val results = IntArray(request.requestedPermissions.size) {
            if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        // Delivers the result the way the framework does: the requestPermissions target plus the
        // names and results extras.
        shadowOf(activity).internalCallDispatchActivityResult(
            "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
        )
    }

    /** Starts the app from its launcher activity and waits out the splash. */
    fun launchMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1600)
        return activity
    }

    /** The screen in the activity's content; Play services adds a headless fragment of its own. */
    fun screen(activity: MainActivity) =
        activity.supportFragmentManager.fragments.lastOrNull { it.id == android.R.id.content }

    /** Whether the activity has started the dashboard. */
    fun dashboardStarted(activity: MainActivity) =
        shadowOf(activity).peekNextStartedActivity()?.component?.className == DashboardActivity::class.java.name

    /** The app's preferences file, as its Koin module opens it. */
    fun storedPrefs() = RuntimeEnvironment.getApplication().getSharedPreferences("com.fenretec_app", Context.MODE_PRIVATE)

    /** A parsed bank SMS as the store keeps it, [daysAgo] days back at noon. */
    fun tx(id: Int, amount: Double, type: String, category: String, mode: String, daysAgo: Int, body: String = "SMS $id") =
        TransactionSmsBox(
            smsId = id, smsSender = "VM-HDFCBK", smsBody = body, transactionAmt = amount, transactionTypeEnum = type,
            transactionCategory = category, transactionModeEnum = mode,
            smsDateTime = Calendar.getInstance().apply {
                // Noon stays far from the midnight edges used by day ranges. The minute comes from
                // the id, so id 2 is 12:02 and id 1 is 12:01, which orders rows of one day.
                add(Calendar.DAY_OF_YEAR, -daysAgo); set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, id % 60)
            }.timeInMillis,
        )

    /**
     * Reads at most 1000 recent rows. Hidden rows are not counted, which the hide test relies on.
     */
    fun storedCount(): Int = runBlocking { GlobalContext.get().get<SmsBoxService>().getRecentTransactions(1000).first().size }

    /**
     * Starts the app as a user who has synced: MainActivity routes to the dashboard, whose intent
     * then opens it with [transactions] stored.
     */
    fun openDashboard(vararg transactions: TransactionSmsBox): DashboardActivity {
        // An empty inbox, so the sync adds nothing beyond the given transactions.
        setUpHost("[]")
        // commit writes synchronously, so the flags are stored before MainActivity reads them.
        storedPrefs().edit().putBoolean(PrefsKeys.IS_LOGGED_IN.name, true)
            .putBoolean(PrefsKeys.ONE_TIME_ALL_SMS_FETCH_SUCCESS.name, true).commit()
        // Granted before launch, so MainActivity does not stop on a permission screen.
        grantSms()
        val main = launchMain()
        // The save is not awaited here, so the store is polled until every row is counted.
        GlobalContext.get().get<SmsBoxService>().saveTransactions(transactions.toList())
        waitUntil { storedCount() == transactions.size }
        // Built from the intent MainActivity started, so the dashboard gets the same extras as on
        // the real route.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(500)
        return dashboard
    }

    /** The user allows READ_SMS (Robolectric answers a permission request with what is granted). */
    fun grantSms() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS)

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due.
     */
    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Idles the main looper until [done] holds, giving background threads time to answer. */
    fun waitUntil(seconds: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            // Uses wall-clock time and throws IllegalStateException "timed out" once the deadline
            // passes.
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(100)
            // Idling only moves the looper clock; the sleep gives background threads real time to
            // finish.
            Thread.sleep(20)
        }
    }

    /** The texts of the views that are shown, in screen order. */
    fun shownTexts(view: View): List<String> = when {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        !view.isShown -> emptyList()
        // Blank texts are dropped. An EditText is a TextView, so typed text is listed too.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
