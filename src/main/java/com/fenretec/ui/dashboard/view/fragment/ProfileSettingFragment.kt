/*
 * Shows and edits app-wide settings held in prefHelper: app lock, background SMS sync, language
 * and UI mode, plus an email contact action and a manual SMS refresh screen. onViewCreated first
 * calls setDefault to load stored values into the switches and labels, then init to attach
 * listeners and fill the last-refresh label. After saving, a language choice calls restartApp on
 * the activity and a UI-mode choice recreates it.
 */
package com.fenretec.ui.dashboard.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.fenretec.R
import com.fenretec.databinding.FragmentProfileSettingBinding
import com.fenretec.ui.base.view.BaseFragment
import com.fenretec.ui.dashboard.viewmodel.DashboardViewModel
import com.fenretec.ui.main.view.fragment.SmsSyncFragment
import com.fenretec.ui.smsutil.SmsPermissionHandler
import com.fenretec.ui.smsutil.SmsSyncWorker
import com.fenretec.util.LanguageCodeTypeEnum
import com.fenretec.util.MoreOptionType
import com.fenretec.util.UiModeEnum
import com.fenretec.util.getFormattedDateTime
import com.fenretec.util.currentTimestamp
import com.fenretec.util.getLanguageTypeList
import com.fenretec.util.restartApp
import com.fenretec.util.setDebouncedClickListener
import com.fenretec.util.showContactUsBS
import com.fenretec.util.showMoreOptions
import com.fenretec.util.showShortToast
import com.fenretec.util.prefs.PrefsKeys

class ProfileSettingFragment :
    BaseFragment<DashboardViewModel, FragmentProfileSettingBinding>(
        DashboardViewModel::class,
        FragmentProfileSettingBinding::inflate
    ) {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // setDefault must run before init: setting isChecked after the change listeners exist
        // would fire them, rewriting the same prefs, rescheduling SmsSyncWorker and showing toasts
        // on every open.
        setDefault()
        init()
    }

    /**
     * Assigned only in init, so any read before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var smsPermission: SmsPermissionHandler

    private fun init() = with(binding) {

        smsPermission = SmsPermissionHandler(this@ProfileSettingFragment)

        version.text = "v1.0.0"

        // With no recorded sync, the default is the current time, so the label shows the moment
        // the screen opened rather than staying empty.
        val lastRefresh = prefHelper.getData(
            PrefsKeys.SMS_LAST_SMS_SYNC_TIMESTAMP,
            currentTimestamp()
        )

        profileSettingView.lastRefresh.text =
            getString(R.string.last_refresh_on) + " " +
                    getFormattedDateTime(
                        lastRefresh
                    )

        // Each toggle saves its new state first and then shows the matching toast; nothing here
        // reverts the switch if saving fails.
        profileSettingView.toggleAppLock.setOnCheckedChangeListener { _, isChecked ->

            prefHelper.putData(PrefsKeys.ENABLE_APP_LOCK, isChecked)

            if (isChecked) {

                getString(R.string.password_protect_enable).showShortToast()

            } else {

                getString(R.string.password_protect_disable).showShortToast()
            }
        }

        profileSettingView.toggleAutoSync.setOnCheckedChangeListener { _, isChecked ->

            prefHelper.putData(PrefsKeys.ENABLE_BACKGROUND_SYNC, isChecked)
            // The new switch state is passed straight to SmsSyncWorker.schedule, so turning the
            // switch off also goes through schedule, with false.
            SmsSyncWorker.schedule(requireContext(), isChecked)

            if (isChecked) {

                getString(R.string.auto_refresh_enable).showShortToast()

            } else {

                getString(R.string.auto_refresh_disable).showShortToast()
            }
        }

        profileSettingView.contactUsView.setDebouncedClickListener {

            requireContext().showContactUsBS { mailTo() }
        }

        profileSettingView.changeLanguageView.setDebouncedClickListener {

            requireContext().showMoreOptions(
                MoreOptionType.LANGUAGE,
                profileSettingView.changeLanguageView,
                25,
                85,
            ) { selected ->

                profileSettingView.languageTxt.text =
                    getLanguageTypeList().first { it.second == selected }.first

                // The choice is saved before restartApp so the restarted activity can read it.
                prefHelper.putData(PrefsKeys.SELECTED_LANGUAGE, selected)
                requireActivity().restartApp()
            }
        }

        profileSettingView.chooseUiModeView.setDebouncedClickListener {

            requireContext().showMoreOptions(
                MoreOptionType.UI_MODE,
                profileSettingView.chooseUiModeView,
                25,
                85,
            ) { selected ->

                profileSettingView.uiModeTxt.text = selected

                // The UI mode is saved before recreate so the recreated activity reads the new
                // value.
                prefHelper.putData(PrefsKeys.APP_UI_MODE, selected)
                requireActivity().recreate()
            }
        }

        profileSettingView.refreshView.setDebouncedClickListener {
            addFragment(SmsSyncFragment())
        }
    }

    private fun setDefault() {

        val enableAppLock =
            prefHelper.getData(PrefsKeys.ENABLE_APP_LOCK, false)

        binding.profileSettingView.toggleAppLock.isChecked = enableAppLock

        val enableBackgroundSync =
            prefHelper.getData(PrefsKeys.ENABLE_BACKGROUND_SYNC, true)

        binding.profileSettingView.toggleAutoSync.isChecked = enableBackgroundSync

        // Looks up the label for the stored key, defaulting to the English key; a stored key
        // missing from the list makes first throw and fails view setup.
        binding.profileSettingView.languageTxt.text =
            getLanguageTypeList().first {
                it.second == prefHelper.getData(
                    PrefsKeys.SELECTED_LANGUAGE,
                    LanguageCodeTypeEnum.ENGLISH.key
                )
            }.first

        // Unlike language, the UI mode text shows the stored key itself, with no label lookup.
        binding.profileSettingView.uiModeTxt.text =
            prefHelper.getData(PrefsKeys.APP_UI_MODE, UiModeEnum.DEFAULT.key)
    }

    private fun mailTo() {

        // ACTION_SEND with a plain-text type, one recipient, a subject and a body; the chooser
        // lets the user pick any app that handles it.
        val intent = (Intent(Intent.ACTION_SEND)).apply {
            data = Uri.parse("mailto:")
            type = "text/plain"
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("support@mail.example")
            )
            putExtra(Intent.EXTRA_SUBJECT, "Kharcha Support")
            putExtra(Intent.EXTRA_TEXT, "Hey Alex, \nI would like to discuss about Kharcha App. \n")
        }

        // Any exception from starting the chooser is shown as a no-email-app toast instead of
        // crashing the fragment.
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.send_email_via)))
        } catch (e: Exception) {

            getString(R.string.no_email_app).showShortToast()
        }

    }

}
