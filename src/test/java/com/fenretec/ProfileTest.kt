package com.fenretec

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.fenretec.databinding.FragmentProfileSettingBinding
import com.fenretec.ui.dashboard.view.activity.DashboardActivity
import com.fenretec.ui.dashboard.view.fragment.ProfileSettingFragment
import com.fenretec.ui.main.view.activity.MainActivity
import com.fenretec.ui.main.view.fragment.SmsSyncFragment
import com.fenretec.util.WORKER
import com.fenretec.util.prefs.PrefUtils
import com.fenretec.util.prefs.PrefsKeys
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ProfileTest : AppHost() {

    @Before
    fun needsStore() = assumeTrue(objectBoxAvailable)

    private fun profile(dashboard: DashboardActivity): FragmentProfileSettingBinding {
        dashboard.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)!!.currentItem = 2
        idle(300)
        val fragment = dashboard.supportFragmentManager.fragments.filterIsInstance<ProfileSettingFragment>().single()
        return FragmentProfileSettingBinding.bind(fragment.requireView())
    }

    private fun prefs() = GlobalContext.get().get<PrefUtils>()

    private fun periodicSync(): List<WorkInfo.State> =
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(WORKER.PERIODIC_SMS_SCHEDULER).get().map { it.state }

    /** Picks the option labelled [label] in the popup that is showing. */
    private fun choose(label: String) {
        idle(100)
        val options = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.options)!!
        (0 until options.childCount).map { options.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name)!!.text.toString() == label }.performClick()
        idle(100)
    }

    @Test
    fun togglesStoreTheirSettingShowTheirToastAndDriveThePeriodicSync() {
        val binding = profile(openDashboard()).profileSettingView
        assertTrue(WorkInfo.State.ENQUEUED in periodicSync() || WorkInfo.State.RUNNING in periodicSync())
        binding.toggleAppLock.performClick()
        assertTrue(prefs().getData(PrefsKeys.ENABLE_APP_LOCK, false))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_protect_enable), ShadowToast.getTextOfLatestToast())
        binding.toggleAutoSync.performClick()
        assertFalse(prefs().getData(PrefsKeys.ENABLE_BACKGROUND_SYNC, true))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auto_refresh_disable), ShadowToast.getTextOfLatestToast())
        idle(200)
        assertTrue(periodicSync().all { it == WorkInfo.State.CANCELLED })
    }

    @Test
    fun periodicSyncStoresMessagesNewerThanTheLastSync() {
        openDashboard(tx(1, 100.0, "debit", "Food", "UPI", 2))
        prefs().putData(PrefsKeys.SMS_LAST_SMS_SYNC_TIMESTAMP, System.currentTimeMillis() - 60 * 60 * 1000L)
        setUpHost("""[{"id": 7, "minutesAgo": 10, "address": "VM-HDFCBK", "body": "Sent Rs.452.00 from HDFC Bank A/C *4821 to SWIGGY via UPI."},
                     {"id": 8, "minutesAgo": 600, "address": "VM-HDFCBK", "body": "Sent Rs.99.00 from HDFC Bank A/C *4821 to SWIGGY via UPI."}]""")
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork()
        com.fenretec.ui.smsutil.SmsSyncWorker.schedule(RuntimeEnvironment.getApplication(), true)
        waitUntil(60) { storedCount() == 2 }
    }

    @Test
    fun contactUsSendsMailThroughAChooserOrSaysThereIsNoMailApp() {
        val dashboard = openDashboard()
        val binding = profile(dashboard).profileSettingView
        binding.contactUsView.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true) // no app takes the intent
        sheet.findViewById<View>(R.id.contact_btn)!!.performClick()
        assertEquals(dashboard.getString(R.string.no_email_app), ShadowToast.getTextOfLatestToast())
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        idle(400) // the button ignores a second tap within 300 ms
        sheet.findViewById<View>(R.id.contact_btn)!!.performClick()
        val chooser = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
    }

    @Test
    fun languageChoiceRestartsTheAppInThatLanguage() {
        val dashboard = openDashboard()
        profile(dashboard).profileSettingView.changeLanguageView.performClick()
        choose("हिन्दी")
        assertEquals("hi", prefs().getData(PrefsKeys.SELECTED_LANGUAGE, "en"))
        val restart = shadowOf(dashboard).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        val again = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals("hi", again.resources.configuration.locales[0].language)
    }

    @Test
    fun viewModeChoiceIsStoredAndApplied() {
        val dashboard = openDashboard()
        profile(dashboard).profileSettingView.chooseUiModeView.performClick()
        choose("Dark")
        assertEquals("Dark", prefs().getData(PrefsKeys.APP_UI_MODE, ""))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun refreshRowRunsASyncNow() {
        val dashboard = openDashboard()
        profile(dashboard).profileSettingView.refreshView.performClick()
        idle(500)
        assertTrue(dashboard.supportFragmentManager.fragments.any { it is SmsSyncFragment })
    }
}
