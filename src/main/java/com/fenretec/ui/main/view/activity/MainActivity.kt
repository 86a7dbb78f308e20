/*
 * Launcher screen that keeps the splash up while it reads an app-update entry from remote config,
 * may start a forced immediate Play in-app update, and otherwise waits briefly before running an
 * optional biometric lock and routing the user to the intro, permission, SMS sync fragment or the
 * dashboard. onCreate installs the splash condition, builds the biometric helper, sets the layout,
 * creates the update manager and permission handler in init, and only then calls checkForUpdate,
 * which needs that manager. keepSplashOnScreen ties the splash to routing, and
 * shouldCheckNotification is consumed by the first back-stack change.
 */
package com.fenretec.ui.main.view.activity

import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.fenretec.R
import com.fenretec.databinding.ActivityMainBinding
import com.fenretec.firebase.RemoteConfigKeys
import com.fenretec.repositories.RemoteConfigRepository
import com.fenretec.ui.base.model.AppUpdate
import com.fenretec.ui.base.view.BaseActivity
import com.fenretec.ui.dashboard.view.activity.DashboardActivity
import com.fenretec.ui.main.view.fragment.IntroFragment
import com.fenretec.ui.main.view.fragment.PermissionRequiredFragment
import com.fenretec.ui.main.view.fragment.SmsSyncFragment
import com.fenretec.ui.main.viewmodel.MainViewModel
import com.fenretec.ui.smsutil.SmsPermissionHandler
import com.fenretec.util.BiometricAuthCallback
import com.fenretec.util.BiometricUtil
import com.fenretec.util.prefs.PrefsKeys
import com.fenretec.util.showShortToast
import org.koin.android.ext.android.inject

class MainActivity : BaseActivity<MainViewModel>(MainViewModel::class) {

    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    private val remoteConfigRepository: RemoteConfigRepository by inject()
    private lateinit var appUpdateManager: AppUpdateManager
    private var doubleBackToExitPressedOnce: Boolean = false
    private var keepSplashOnScreen = true
    private lateinit var smsPermission: SmsPermissionHandler
    /**
     * Read from the intent extra in init with a default of true; the back-stack listener sets it
     * false before asking for notification permission, so the request runs on the first change
     * only unless the flag is set true again.
     */
    var shouldCheckNotification = true
    private lateinit var biometricUtil: BiometricUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manageStartAndWindow()
        // biometricUtil is lateinit and moveForward may call biometricUtil.init(), so it must be
        // built before checkForUpdate can reach that path.
        setBiometric()
        setContentView(binding.root)
        init()
        // Runs last because it uses appUpdateManager, a lateinit created in init; calling it
        // earlier would throw UninitializedPropertyAccessException.
        checkForUpdate()
    }

    private fun setBiometric() {
        biometricUtil = BiometricUtil(this, prefHelper, bioCallback)
    }

    private fun manageStartAndWindow() {
        // The splash screen stays up while keepSplashOnScreen is true; it is cleared only in
        // moveForwardWithAccess, so every path must reach that method or the biometric callback.
        installSplashScreen().setKeepOnScreenCondition { keepSplashOnScreen }
    }

    private fun init() {
        smsPermission = SmsPermissionHandler(activity = this)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        appUpdateManager = AppUpdateManagerFactory.create(this)
        shouldCheckNotification =
            intent.getBooleanExtra("shouldCheckNotification", true)
        supportFragmentManager.addOnBackStackChangedListener {
            if (shouldCheckNotification) {
                shouldCheckNotification = false
                getNotificationPermission()
            }
        }
    }

    /**
     * Every branch that does not start an update ends in moveForward, so a failed fetch or update
     * check, a missing config entry or no update available still leaves the splash.
     */
    private fun checkForUpdate(): Task<Boolean> = remoteConfigRepository.fetchAndActivateRemoteConfig {
        if (it.isSuccessful) {
            remoteConfigRepository.read(RemoteConfigKeys.APP_UPDATE, AppUpdate::class.java)?.let { data ->
                if (data.showUpdate == true && data.isForce == true) {
                    appUpdateManager.appUpdateInfo.addOnSuccessListener {
                            appUpdateInfo: AppUpdateInfo ->
                        when {
                            // For example, UPDATE_AVAILABLE with IMMEDIATE allowed starts the
                            // update flow; UPDATE_AVAILABLE with only flexible allowed falls to
                            // else and continues normally.
                            appUpdateInfo.updateAvailability() ==
                                UpdateAvailability.UPDATE_AVAILABLE &&
                                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ->
                                startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                            // An immediate update already started earlier is resumed with the same
                            // immediate flow instead of letting the user past it.
                            appUpdateInfo.updateAvailability() ==
                                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
                                startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                            else -> {
                                moveForward()
                            }
                        }
                    }.addOnFailureListener { moveForward() }
                    // Registered whenever a forced update is configured, even if none turns out to
                    // be available; onDestroy removes it.
                    appUpdateManager.registerListener(updateListener)
                } else {
                    moveForward()
                }
            } ?: moveForward()
        } else {
            moveForward()
        }
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, appUpdateType: Int) {
        try {
            appUpdateManager.startUpdateFlow(
                appUpdateInfo,
                this,
                AppUpdateOptions.defaultOptions(appUpdateType)
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    private val updateListener = InstallStateUpdatedListener { installState ->
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            // When a download reports DOWNLOADED, completeUpdate asks Play Core to install it.
            appUpdateManager.completeUpdate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateManager.unregisterListener(updateListener)
    }

    private fun moveForward() {
        // The 1500 ms delay is spent with the splash still shown; the posted block then checks
        // ENABLE_APP_LOCK, defaulting to false, to choose biometric lock or direct routing.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (
                    prefHelper.getData(PrefsKeys.ENABLE_APP_LOCK, false)
                ) biometricUtil.init() else moveForwardWithAccess()
            },
            1500
        )
    }

    private fun moveForwardWithAccess() {
        // Clearing keepSplashOnScreen here dismisses the splash whichever screen comes next.
        keepSplashOnScreen = false
        // Routing: not logged in leads to IntroFragment; logged in without SMS permission leads to
        // PermissionRequiredFragment; with permission, a required sync leads to SmsSyncFragment,
        // otherwise to DashboardActivity.
        if (!prefHelper.getData(PrefsKeys.IS_LOGGED_IN, false)) {
            addFragment(IntroFragment())
        } else {
            if (smsPermission.hasSmsPermission()) {
                if (viewModel.isSmsSyncRequired()) addFragment(SmsSyncFragment())
                else startNewActivity(DashboardActivity::class.java, true)
            } else addFragment(PermissionRequiredFragment())
        }
    }

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With more than one back-stack entry the top one is popped; with one or none,
                // back goes to the double-press exit, so the bottom entry is never popped here.
                if (supportFragmentManager.backStackEntryCount > 1) supportFragmentManager.popBackStack() else closeApp()
            }
        }

    private val bioCallback: BiometricAuthCallback = object :
        BiometricAuthCallback {

        override fun onAuthenticationSuccess() {
            moveForwardWithAccess()
        }

        // When no device credential exists, the lock is skipped and routing proceeds; when one
        // exists, nothing happens here and the flow waits for success or cancel.
        override fun onDevicePassExist(exist: Boolean) {
            if (!exist)
                moveForwardWithAccess()
        }

        override fun onCancelled() {
            // Cancelling authentication closes this activity without routing anywhere.
            finish()
        }
    }

    // A second back press within the delay exits the app
    private fun closeApp() {
        // For example, a press at 0 ms sets the flag and shows the toast; a second press before
        // 1800 ms calls onBack, while one after 1800 ms finds the flag reset and starts over.
        if (doubleBackToExitPressedOnce) onBack() else {
            doubleBackToExitPressedOnce = true
            R.string.press_again_to_exit.showShortToast()
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    doubleBackToExitPressedOnce = false
                },
                1800
            )
        }
    }

    /**
     * finishAffinity finishes this activity and the ones below it in the task that share its
     * affinity.
     */
    fun killApp() {
        finishAffinity()
    }
}
