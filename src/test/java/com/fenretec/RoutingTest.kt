package com.fenretec

import android.Manifest
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import android.widget.TextView
import com.fenretec.ui.dashboard.view.activity.DashboardActivity
import com.fenretec.ui.main.view.activity.MainActivity
import com.fenretec.ui.main.view.fragment.IntroFragment
import com.fenretec.util.prefs.PrefsKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class RoutingTest : AppHost() {

    private fun store(vararg values: Pair<PrefsKeys, Boolean>) {
        val editor = storedPrefs().edit()
        values.forEach { (key, value) -> editor.putBoolean(key.name, value) }
        editor.commit()
    }

    private fun remoteConfig(json: String) {
        val file = File.createTempFile("remote", ".json").apply { writeText(json); deleteOnExit() }
        System.setProperty("remoteconfig.file", file.path)
    }

    @After
    fun clearRemoteConfig() {
        System.clearProperty("remoteconfig.file")
    }

    private fun launch(): MainActivity {
        setUpHost("[]")
        return launchMain()
    }

    @Test
    fun loggedInWithPermissionAndSyncDoneOpensDashboard() {
        store(PrefsKeys.IS_LOGGED_IN to true, PrefsKeys.ONE_TIME_ALL_SMS_FETCH_SUCCESS to true)
        grantSms()
        val activity = launch()
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun savedLanguageAndViewModeApplyAtStart() {
        storedPrefs().edit()
            .putString(PrefsKeys.SELECTED_LANGUAGE.name, "hi").putString(PrefsKeys.APP_UI_MODE.name, "Dark").commit()
        val locale = java.util.Locale.getDefault()
        try {
            val activity = launch()
            assertEquals("hi", activity.resources.configuration.locales[0].language)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            java.util.Locale.setDefault(locale)
        }
    }

    @Test
    fun appLockOnWithoutDeviceLockRoutesOn() {
        store(PrefsKeys.ENABLE_APP_LOCK to true)
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val activity = launch()
        assertTrue(screen(activity) is IntroFragment)
    }

    @Test
    fun appLockWithDeviceLockPromptsAndCancelCloses() {
        store(PrefsKeys.ENABLE_APP_LOCK to true)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val activity = launch()
        assertNull(screen(activity))
        val prompt = activity.supportFragmentManager.fragments.single { it is androidx.biometric.BiometricFragment } as androidx.biometric.BiometricFragment
        // The user cancels the prompt (the fragment's own cancel path is package-private).
        androidx.biometric.BiometricFragment::class.java.getDeclaredMethod("onCancelButtonPressed")
            .apply { isAccessible = true }.invoke(prompt)
        idle(500)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun forcedUpdateWhoseCheckFailsAndOtherValuesRouteOn() {
        // Without a Play Store here the update-info request fails, so a forced update routes on.
        remoteConfig("""{"Android_Update": "{\"show_update\": true, \"is_force\": true}"}""")
        assertTrue(screen(launch()) is IntroFragment)
        remoteConfig("""{"Android_Update": "{\"show_update\": true, \"is_force\": false}"}""")
        assertTrue(screen(launch()) is IntroFragment)
    }

    @Test
    fun backTwiceWithinWindowExits() {
        val activity = launch()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        idle(2000)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        idle(1000)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedNotificationPermissionOffersSettings() {
        val activity = launch()
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        answerPermission(activity, false)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.denied_notification), dialog.findViewById<TextView>(R.id.message)!!.text.toString())
        dialog.findViewById<TextView>(R.id.positive_button)!!.performClick()
        assertFalse(dialog.isShowing)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(activity.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
