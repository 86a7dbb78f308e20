/*
 * Asks for SMS read permission a second time, from its own screen. Its button runs the same
 * permission request as the intro flow, and a grant pushes the SMS sync screen. Unlike the intro
 * flow, it neither signs in nor writes the logged-in flag.
 */
package com.fenretec.ui.main.view.fragment

import android.os.Bundle
import android.view.View
import com.fenretec.databinding.FragmentPermissionRequiredBinding
import com.fenretec.ui.base.view.BaseFragment
import com.fenretec.ui.main.viewmodel.MainViewModel
import com.fenretec.ui.smsutil.SmsPermissionHandler
import com.fenretec.util.onClick

class PermissionRequiredFragment : BaseFragment<MainViewModel, FragmentPermissionRequiredBinding>(MainViewModel::class,
    FragmentPermissionRequiredBinding :: inflate) {

    private lateinit var smsPermission : SmsPermissionHandler


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        smsPermission = SmsPermissionHandler(this, requireActivity())

        binding.smsPermission.btnAllowPermission.onClick {
            getPermission()

        }
    }


    /***
     * SMS READ PERMISSION
     */
    fun getPermission() {
        // A denied request does nothing, so this screen stays up for another try.
        smsPermission.getReadPermission { isGranted ->
            if (isGranted) {
                addFragment(SmsSyncFragment(), true)
            }
        }

    }

}
