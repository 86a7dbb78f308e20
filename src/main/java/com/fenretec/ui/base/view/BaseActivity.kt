/*
 * Base activity for screens backed by a Koin-resolved view model. Before the framework's onCreate
 * runs, it applies the stored language and UI mode, then resolves the view model and observes its
 * error, loading and response LiveData along with the network manager's status stream. An HTTP 401
 * error logs out and restarts MainActivity in a fresh task, and any other error shows one shared
 * error dialog. Loading toggles a single reused progress dialog, while responses, network changes
 * and activity results reach subclasses through open hooks. It also provides slide-animated
 * fragment and activity navigation and the POST_NOTIFICATIONS request flow.
 */
package com.fenretec.ui.base.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenretec.R
import com.fenretec.dialogx.Dialogx
import com.fenretec.dialogx.DialogxBuilder
import com.fenretec.network.CacheManager
import com.fenretec.network.NetworkManager
import com.fenretec.network.globalLiveInternetCheck
import com.fenretec.ui.base.model.BaseResponse
import com.fenretec.ui.base.model.ErrorBody
import com.fenretec.ui.base.viewmodel.BaseViewModel
import com.fenretec.ui.main.view.activity.MainActivity
import com.fenretec.util.LanguageCodeTypeEnum
import com.fenretec.util.UiModeEnum
import com.fenretec.util.animateSlideLeft
import com.fenretec.util.animateSlideRight
import com.fenretec.util.confirmAction
import com.fenretec.util.hideKeyboard
import com.fenretec.util.loadUIMode
import com.fenretec.util.openAppNotificationSettings
import com.fenretec.util.prefs.PrefUtils
import com.fenretec.util.prefs.PrefsKeys
import com.fenretec.util.setLocale
import com.fenretec.util.showMessage
import com.fenretec.util.showProgressDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import java.net.HttpURLConnection
import kotlin.reflect.KClass

open class BaseActivity<VM : BaseViewModel>(private val viewModelClass: KClass<VM>) :
    AppCompatActivity() {

    /**
     * Kept so each show of the progress dialog can hand the previous one back to
     * showProgressDialog, and so a later false can dismiss it.
     */
    private var loader: AppCompatDialog? = null
    protected lateinit var viewModel: VM
    protected val TAG = "LOGGER"
    protected val prefHelper by inject<PrefUtils>()
    private val networkManager by inject<NetworkManager>()
    /**
     * Last error or confirmation dialog; it is passed to showMessage and confirmAction as the
     * previous dialog and replaced by whatever they return.
     */
    protected var dialog: DialogxBuilder? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored language and UI mode are applied before super.onCreate so they are in place
        // while the framework creates the activity; English and the default mode are used when
        // nothing is stored.
        loadLocale()
        loadUI()
        super.onCreate(savedInstanceState)
        // Runs after construction has finished, so the observer properties declared further down
        // are already initialised when they are registered here.
        baseInit()
    }

    fun fitSystemWindow() {
        // Pads the decor view by the system bar insets, so a 24px status bar and a 48px navigation
        // bar give top 24 and bottom 48 padding; the insets are returned unconsumed so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    private fun loadLocale() {
        val language = prefHelper.getData(
            PrefsKeys.SELECTED_LANGUAGE, LanguageCodeTypeEnum.ENGLISH.key
        )
        setLocale(language)
    }

    private fun loadUI() {
        val uiMode = prefHelper.getData(PrefsKeys.APP_UI_MODE, UiModeEnum.DEFAULT.key)
        loadUIMode(uiMode)
    }

    private fun baseInit() {
        // Reading .value resolves the lazy view model at once; the observers below are bound to
        // this activity's lifecycle and are removed when it is destroyed.
        viewModel = viewModelForClass(viewModelClass).value
        viewModel.error.observe(this, errorObserver)
        viewModel.loading.observe(this, loadingObserver)
        viewModel.apiResponse.observe(this, apiResponseObserver)
        // register() starts network monitoring and returns the status LiveData; the matching
        // unRegister() call is in onDestroy.
        networkManager.register().observe(this, networkObserver)
    }

    /**
     * Empty hooks for subclasses; observeResponse receives every apiResponse value, and
     * observeNetwork receives only non-null network statuses.
     */
    open fun observeResponse(response: BaseResponse<*>) {}
    open fun observeNetwork(networkStatus: Boolean?) {}

    protected fun addFragment(
        fragment: Fragment, replace: Boolean = false, tag: String = ""
    ) {
        hideKeyboard(this)
        try {
            val transaction = supportFragmentManager.beginTransaction()
            // Uses an enter animation when adding and a pop-exit animation on back, with no
            // animation for the content being covered or uncovered.
            transaction.setCustomAnimations(
                R.anim.slide_left_enter, 0, 0, R.anim.slide_out_right
            )
            // A replace adds no back stack entry, so back will not return to the previous content;
            // an add pushes an entry named by tag.
            if (replace) {
                transaction.replace(android.R.id.content, fragment, tag).commit()
            } else {
                transaction.add(android.R.id.content, fragment, tag).addToBackStack(tag).commit()
            }
        } catch (e: Exception) {
            // Commit failures, such as a commit after state has been saved, are reported to
            // Crashlytics instead of crashing the app.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    //region activity result launcher

    open fun observeActivityResult(result: ActivityResult) {}

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the activity is started; every result goes to observeActivityResult.
     */
    protected var activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            observeActivityResult(result)
        }

    protected fun startNewActivity(
        activity: Class<*>, shouldFinish: Boolean = false, bundle: Bundle = Bundle()
    ) {
        // The bundle defaults to empty, so putExtras adds nothing when no bundle is given.
        startNewActivity(Intent(this, activity).putExtras(bundle), shouldFinish)
    }

    protected fun startNewActivity(intent: Intent, shouldFinish: Boolean = false) {
        startActivity(intent)
        animateSlideLeft()
        if (shouldFinish) finish()
    }


    //endregion

    //region observer

    private val errorObserver = Observer<ErrorBody> { error ->
        error?.let {
            when (it.statusCode) {
                // An HTTP 401 logs out; any other status shows an error dialog, and a null message
                // falls back to the generic error string.
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    logout()
                }

                else -> {
                    dialog = showMessage(
                        getString(R.string.error),
                        it.message ?: getString(R.string.error),
                        Dialogx.Type.ERROR, dialog
                    )
                }
            }
        }
    }

    fun logout() {
        // Logout only acts while the stored logged-in flag is true; an absent flag reads as false.
        if (!prefHelper.getData(PrefsKeys.IS_LOGGED_IN, false)) {
            return
        }
        prefHelper.clearAll()
        // setFlags drops any earlier flags before CLEAR_TASK and NEW_TASK are added, so the
        // existing task is cleared and MainActivity becomes its root.
        val intent = Intent(this, MainActivity::class.java).putExtra("shouldCheckNotification", false)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startNewActivity(intent, true)
    }

    private val apiResponseObserver =
        Observer<BaseResponse<*>> { observeResponse(it) }

    private val networkObserver = Observer<Boolean?> {
        // Null statuses are ignored; a real value updates the global flags and the cache's before
        // the subclass hook runs.
        it?.let {
            globalLiveInternetCheck.value = it
            NetworkManager.internetAvailable = it
            CacheManager.isInternetAvailable = it
            observeNetwork(it)
        }
    }

    private val loadingObserver = Observer<Boolean> {
        if (it) {
            // The current loader is passed in so the helper can reuse or replace it instead of
            // stacking dialogs; a false value only dismisses it and keeps the reference.
            loader = showProgressDialog(previousLoader = loader)
        } else {
            loader?.dismiss()
        }
    }


    //endregion

    protected fun onBack() {
        finish()
        // finish() is called before the right-slide transition so that the closing activity uses
        // this animation.
        animateSlideRight()
    }

    override fun onDestroy() {
        super.onDestroy()
        networkManager.unRegister()
    }

    /**
     * The granted flag is not read; the permission state is checked again and, if it is still not
     * granted, the permanently-denied check runs.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                checkIfPermissionPermanentlyDenied()
            }
        }




    protected fun getNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so nothing is
        // requested on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    protected fun checkIfPermissionPermanentlyDenied() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.POST_NOTIFICATIONS
            )

            // to check if the permission denied permanently, we check if the system doesn't allow
            // us to ask for this permission without showing dialog
            if (!showRationale) {
                // When the system will not show a rationale, a confirm dialog offers the settings
                // screen; its positive action dismisses the dialog and opens the app's
                // notification settings.
                dialog = confirmAction(
                    getString(R.string.denied_notification),
                    getString(R.string.settings),
                    getString(R.string.cancel),
                    dialog
                )
                dialog?.instance?.setPositiveAction { dialog ->
                    dialog.dismiss()
                    openAppNotificationSettings(this)
                }
            }
        }
    }


}
