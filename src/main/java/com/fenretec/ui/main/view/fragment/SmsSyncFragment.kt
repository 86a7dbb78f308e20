package com.fenretec.ui.main.view.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fenretec.databinding.FragmentSmsSyncBinding
import com.fenretec.ui.base.view.BaseFragment
import com.fenretec.ui.dashboard.view.activity.DashboardActivity
import com.fenretec.ui.main.viewmodel.MainViewModel
import com.fenretec.ui.smsutil.SmsRead
import com.fenretec.util.prefs.PrefsKeys
import com.fenretec.util.showShortToast
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SmsSyncFragment :
    BaseFragment<MainViewModel, FragmentSmsSyncBinding>(
        MainViewModel::class,
        FragmentSmsSyncBinding::inflate,
    ) {
    lateinit var runnable: Runnable

    private val handler = Handler(Looper.getMainLooper())
    private val smsRead: SmsRead by inject()
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        lifecycleScope.launch {
            // First sync reads the last 30 days; later syncs read no fixed range
            val range = if (prefHelper.getData(PrefsKeys.SMS_LAST_SMS_SYNC_TIMESTAMP, 0L) != 0L) {
                SmsRead.SmsRange.NONE
            } else {
                SmsRead.SmsRange.LAST_30_DAYS
            }
            smsRead.readAllSmsFlow(range).collect { state ->
                when (state) {
                    is SmsRead.ReadSmsState.Progress -> {
                        // Reading fills only the first half of the bar, so 100 percent read shows
                        // as 50 and parsing fills the rest.
                        binding.progressBar.progress = state.percent / 2
                        binding.progress.text = "${state.percent / 2}%"
                    }

                    is SmsRead.ReadSmsState.Success -> {
                        startProgress()
                        viewModel.parseSMS(state.messages, onSmsResponse)
                    }

                    is SmsRead.ReadSmsState.Empty -> {
                        completeProgress()
                    }

                    is SmsRead.ReadSmsState.Error -> {
                        state.message.showShortToast()
                        completeProgress()
                    }
                }
            }
        }
    }

    val onSmsResponse =
        MainViewModel.OnSmsResponse(
            onSuccess = {
                handler.removeCallbacks(runnable)
                binding.progressBar.progress = 100
                binding.progress.text = "100%"
                it?.let {
                    // A null result skips saving but still opens the dashboard.
                    viewModel.saveTransactions(it)
                }

                startNewActivity(DashboardActivity::class.java, true)
            },
            onError = {
                it.showShortToast()
                completeProgress()
            },
        )

    private fun completeProgress() {
        // Posted so the bar update and navigation run on the main thread after the current frame.
        view?.post {
            binding.progressBar.progress = 100
            binding.progress.text = "100%"
            startNewActivity(DashboardActivity::class.java, true)
        }
    }

    /**
     * Runs inside view.post, so on a first Success the runnable is assigned only after this tick,
     * and onSuccess removing it before then would fail with an uninitialized lateinit.
     */
    private fun startProgress() {
        view?.post {
            var progressValue = binding.progressBar.progress
            runnable =
                object : Runnable {
                    override fun run() {
                        // Stops ticking below 100 so only onSuccess or completeProgress ever shows
                        // 100%; the largest step is 6, so the bar tops out at 98 at most.
                        if (progressValue < 93) {
                            val dynamicStep = listOf(3, 4, 2, 5, 1, 6).random()
                            progressValue += dynamicStep

                            // With steps of at most 6 from a value below 93 this cap is never
                            // reached.
                            if (progressValue > 100) progressValue = 100

                            binding.progressBar.progress = progressValue
                            binding.progress.text = "$progressValue%"

                            handler.postDelayed(this, 3000)
                        } else {
                            handler.removeCallbacks(runnable)
                        }
                    }
                }
            // The first tick waits 2 seconds and later ticks wait 3 seconds each, e.g. going from
            // 50 to 93 takes roughly a dozen ticks, about half a minute.
            handler.postDelayed(runnable, 2000)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded because runnable is set only after a Success state has been posted, so it can be
        // unset when the view is destroyed.
        if (::runnable.isInitialized) handler.removeCallbacks(runnable)
    }
}
