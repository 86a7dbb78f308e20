package com.fenretec

import android.Manifest
import android.content.Context
import com.fenretec.databinding.FragmentIntroBinding
import com.fenretec.databinding.FragmentPermissionRequiredBinding
import com.fenretec.objectbox.tables.TransactionSmsBox
import com.fenretec.ui.main.view.activity.MainActivity
import com.fenretec.ui.main.view.fragment.IntroFragment
import com.fenretec.ui.main.view.fragment.PermissionRequiredFragment
import com.fenretec.ui.main.view.fragment.SmsSyncFragment
import com.fenretec.ui.main.viewmodel.MainViewModel
import com.fenretec.ui.smsutil.model.SmsMessage
import com.fenretec.util.prefs.PrefUtils
import com.fenretec.util.prefs.PrefsKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket

class OnboardingTest : AppHost() {

    private fun prefs() = GlobalContext.get().get<PrefUtils>()

    private fun smsAsked(activity: MainActivity) =
        shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.READ_SMS) == true

    private fun loggedInWithoutPermission() {
        // Logged in with a uid but without READ_SMS, so the start goes to the permission screen.
        storedPrefs().edit().putBoolean(PrefsKeys.IS_LOGGED_IN.name, true).putString(PrefsKeys.USER_UID.name, "u1").commit()
    }

    @Test
    fun introSignsInSyncsInboxAndStoresTransactions() {
        assumeTrue(objectBoxAvailable)
        // The stub inbox path is relative to the working directory.
        setUpHost(File("stubs/sms-inbox.json").readText())
        val activity = launchMain()
        answerPermission(activity, false) // the notification prompt of the first screen
        FragmentIntroBinding.bind(screen(activity)!!.requireView()).btnGrantPermission.performClick()
        waitUntil { smsAsked(activity) }
        // This time the SMS request is granted.
        answerPermission(activity, true)
        waitUntil { screen(activity) is SmsSyncFragment }
        // The uid is stored by sign-in once the permission is granted.
        assertTrue(prefs().getData(PrefsKeys.USER_UID, "").isNotBlank())
        assertTrue(prefs().getData(PrefsKeys.IS_LOGGED_IN, false))
        waitUntil { dashboardStarted(activity) }
        waitUntil { storedCount() == 10 }
        // A finished sync records its timestamp, so it is above 0.
        assertTrue(prefs().getData(PrefsKeys.SMS_LAST_SMS_SYNC_TIMESTAMP, 0L) > 0L)
    }

    @Test
    fun introGrantLogsInAndSyncsToDashboard() {
        setUpHost("[]")
        val activity = launchMain()
        answerPermission(activity, false) // the notification prompt of the first screen
        FragmentIntroBinding.bind(screen(activity)!!.requireView()).btnGrantPermission.performClick()
        waitUntil { smsAsked(activity) }
        answerPermission(activity, true)
        idle(1000)
        // Right after the grant the app is on the sync screen, before the dashboard starts.
        assertTrue(screen(activity) is SmsSyncFragment)
        assertTrue(prefs().getData(PrefsKeys.IS_LOGGED_IN, false))
        assertTrue(prefs().getData(PrefsKeys.USER_UID, "").isNotBlank())
        waitUntil { dashboardStarted(activity) }
    }

    @Test
    fun permissionRequiredAllowsAndSyncsEmptyInboxToDashboard() {
        setUpHost("[]")
        loggedInWithoutPermission()
        val activity = launchMain()
        answerPermission(activity, false) // the notification prompt of the first screen
        val permissionScreen = screen(activity) as PermissionRequiredFragment
        FragmentPermissionRequiredBinding.bind(permissionScreen.requireView()).smsPermission.btnAllowPermission.performClick()
        assertTrue(smsAsked(activity))
        answerPermission(activity, true)
        idle(1000)
        assertTrue(screen(activity) is SmsSyncFragment)
        waitUntil { dashboardStarted(activity) }
        // An inbox with no transactions still leaves the sync marked as required.
        assertTrue(GlobalContext.get().get<MainViewModel>().isSmsSyncRequired())
    }

    @Test
    fun deniedPermissionStaysOnIntroAndLogsNothingIn() {
        setUpHost("[]")
        val activity = launchMain()
        answerPermission(activity, false) // the notification prompt of the first screen
        FragmentIntroBinding.bind(screen(activity)!!.requireView()).btnGrantPermission.performClick()
        waitUntil { smsAsked(activity) }
        answerPermission(activity, false)
        idle(1000)
        assertTrue(screen(activity) is IntroFragment)
        // A uid is stored despite the denial, but IS_LOGGED_IN stays false and the intro screen
        // remains.
        assertTrue(prefs().getData(PrefsKeys.USER_UID, "").isNotBlank())
        assertFalse(prefs().getData(PrefsKeys.IS_LOGGED_IN, false))
        assertFalse(dashboardStarted(activity))
    }

    @Test
    fun unreachableServerShowsToastThenDashboard() {
        // Binds port 0 for a free port and closes it at once, so nothing is listening there.
        val closedPort = ServerSocket(0).use { it.localPort }
        setUpHost(File("stubs/sms-inbox.json").readText())
        // Set after setUpHost, since starting the server wrote its own URL to this property.
        System.setProperty("api.base.url", "http://127.0.0.1:$closedPort/")
        try {
            loggedInWithoutPermission()
            grantSms()
            val activity = launchMain()
            // Logged in and already granted, so the start goes straight to the sync screen.
            assertTrue(screen(activity) is SmsSyncFragment)
            waitUntil { dashboardStarted(activity) }
            assertEquals(activity.getString(R.string.no_int_connection), ShadowToast.getTextOfLatestToast())
        } finally {
            // Restored in finally, so later tests in this JVM reach the stub server again.
            System.setProperty("api.base.url", server.baseUrl)
        }
    }

    @Test
    fun parsingKeepsBankTransactionsOfEachKind() {
        setUpHost()
        // Launching builds the app, so Koin can supply the view model.
        launchMain()
        val viewModel = GlobalContext.get().get<MainViewModel>()
        val now = System.currentTimeMillis()
        // Rows 1 to 4 are transactions of different kinds. Row 5 is an OTP notice and row 6 is a
        // personal text; both must be dropped.
        val messages = listOf(
            SmsMessage(1, "a", now, "VM-HDFCBK", "Sent Rs.452.00 from HDFC Bank A/C *4821 to SWIGGY via UPI. UPI Ref 408812345671."),
            SmsMessage(2, "b", now, "AX-ICICIB", "INR 2,349.00 spent on ICICI Bank Card XX7003 at GREENLEAF SUPERMARKET."),
            SmsMessage(3, "c", now, "AD-SBIINB", "Your A/c XXXXX6712 is credited with Rs.68,500.00 by NEFT from NIMBUS SOFTLABS towards SALARY."),
            SmsMessage(4, "d", now, "VM-PAYTMB", "Paid Rs.120 to Bluebell Coffee Cafe from Paytm Wallet."),
            SmsMessage(5, "e", now, "JM-HDFCBK", "483920 is your OTP for a transaction of Rs.2,100.00 at FLIPKART."),
            SmsMessage(6, "f", now, "+919812345678", "Reached home, will call you after dinner."),
        )
        var parsed: List<TransactionSmsBox>? = null
        viewModel.parseSMS(messages, MainViewModel.OnSmsResponse(onSuccess = { parsed = it }, onError = { error(it) }))
        waitUntil { parsed != null }
        val byId = parsed!!.associateBy { it.smsId }
        // Only the four transaction messages survive parsing.
        assertEquals(setOf(1, 2, 3, 4), byId.keys)
        with(byId.getValue(1)) {
            assertEquals(listOf(452.0, "debit", "UPI", "ACCOUNT", "4821", "Food", "HDFC Bank"),
                listOf(transactionAmt, transactionTypeEnum, transactionModeEnum, accountTypeEnum, accountNo, transactionCategory, bankName))
        }
        with(byId.getValue(2)) {
            // A card spend is read as a CARD account with the card's last four digits.
            assertEquals(listOf(2349.0, "debit", "CARD", "7003", "Shopping"),
                listOf(transactionAmt, transactionTypeEnum, accountTypeEnum, accountNo, transactionCategory))
        }
        with(byId.getValue(3)) {
            assertEquals(listOf(68500.0, "credit", "NEFT", "6712"), listOf(transactionAmt, transactionTypeEnum, transactionModeEnum, accountNo))
        }
        assertEquals("WALLET", byId.getValue(4).accountTypeEnum)
        // A freshly parsed row has hide unset, not false.
        assertNull(byId.getValue(4).hide)
    }
}
