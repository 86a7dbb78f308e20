/*
 * Shows the intro screen: a terms and privacy notice built from HTML with tappable links, and a
 * button that starts onboarding. Pressing the button first makes sure a user id is stored. If none
 * is stored, it signs in anonymously through Firebase and saves the returned id. It then asks for
 * SMS read permission, and only a grant pushes the SMS sync screen and marks the user as logged
 * in.
 */
package com.fenretec.ui.main.view.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import com.fenretec.R
import com.fenretec.databinding.FragmentIntroBinding
import com.fenretec.firebase.FirebaseAuthHelper
import com.fenretec.ui.base.view.BaseFragment
import com.fenretec.ui.main.viewmodel.MainViewModel
import com.fenretec.ui.smsutil.SmsPermissionHandler
import com.fenretec.util.onClick
import com.fenretec.util.prefs.PrefsKeys
import com.fenretec.util.showShortToast

class IntroFragment : BaseFragment<MainViewModel, FragmentIntroBinding>(
    MainViewModel::class, FragmentIntroBinding::inflate
) {

    /**
     * Assigned in init, so it is usable only after onViewCreated has run.
     */
    private lateinit var smsPermission : SmsPermissionHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {

        smsPermission = SmsPermissionHandler(this, requireActivity())

        binding.btnGrantPermission.onClick {
            getPermission()
        }

        val htmlText :String = "${getString(R.string.agree_on_terms1)} <a href=\"https://legal-pages.example/pages/terms.html\" style=\"color:#009AA6;\">${getString(R.string.agree_on_terms2)}</a> ${getString(R.string.agree_on_terms3)} <a href=\"https://legal-pages.example/pages/privacy.html\" style=\"color:#009AA6;\">${getString(R.string.agree_on_terms4)}</a>"


        // The Html.fromHtml overload that takes a mode flag exists only from API 24, so older
        // devices use the single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            binding.terms.text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        }else{
            binding.terms.text = Html.fromHtml(htmlText)
        }
        // Without LinkMovementMethod the anchor spans still render, but tapping them does nothing.
        binding.terms.movementMethod = LinkMovementMethod.getInstance()
    }

    /***
     * Permission with Firebase Auth
     */
    fun getPermission(){
        // A blank stored uid (the empty default) means there was no earlier sign-in, so anonymous
        // sign-in runs first; otherwise it goes straight to the permission step.
        if(prefHelper.getData(PrefsKeys.USER_UID, "").isNotBlank()){
            readSMS()
        }else{
            FirebaseAuthHelper.signInAnonymously(
                requireActivity(),
                onSuccess = { uid ->
                    prefHelper.putData(PrefsKeys.USER_UID,uid)
                    readSMS()
                },
                onFailure = {
                    "Verification failed, Try after some time.".showShortToast()
                }
            )
        }
    }

    /***
     * SMS READ PERMISSION
     */
    private fun readSMS(){
        smsPermission.getReadPermission { isGranted ->
            if (isGranted) {
                // A denial leaves this screen in place and the login flag unset, so the button can
                // be pressed again.
                addFragment(SmsSyncFragment(), true)
                prefHelper.putData(PrefsKeys.IS_LOGGED_IN,true)
            }
        }
    }



}
