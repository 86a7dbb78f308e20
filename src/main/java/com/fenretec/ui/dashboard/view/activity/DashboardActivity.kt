/*
 * Hosts a three-page ViewPager2 kept in step with a bottom navigation bar, and handles startup
 * sync scheduling and back presses. onCreate inflates the binding, runs init for sync and the back
 * callback, then calls setBottomNavigation to build the pages and link pager and bar both ways.
 * Swiping reaches onPageSelected, which moves the bar; tapping a tab reaches tabSelected, which
 * moves the pager. Back first pops the fragment back stack, then returns to page 0, then needs a
 * second press within 1800 ms to leave.
 */
package com.fenretec.ui.dashboard.view.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.fenretec.R
import com.fenretec.databinding.ActivityDashboardBinding
import com.fenretec.ui.base.view.BaseActivity
import com.fenretec.ui.dashboard.adapter.TabPageAdapter
import com.fenretec.ui.dashboard.view.fragment.HomeFragment
import com.fenretec.ui.dashboard.view.fragment.ProfileSettingFragment
import com.fenretec.ui.dashboard.view.fragment.TransactionsListFragment
import com.fenretec.ui.dashboard.viewmodel.DashboardViewModel
import com.fenretec.ui.smsutil.SmsSyncWorker
import com.fenretec.util.prefs.PrefsKeys
import com.fenretec.util.showShortToast

class DashboardActivity : BaseActivity<DashboardViewModel>(DashboardViewModel::class) {

    private lateinit var pagerAdapter: TabPageAdapter
    /**
     * Set by the first back press on page 0 and cleared 1800 ms later by a posted callback; a
     * second press while it is true calls onBack.
     */
    private var doubleBackToExitPressedOnce = false


    private val binding by lazy {
        ActivityDashboardBinding.inflate(layoutInflater)
    }

    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Setting selectedItemId fires tabSelected, which finds the pager already on this page and
        // does nothing, so the two listeners don't loop.
        override fun onPageSelected(position: Int) {
            val menuItemId = when (position) {
                0 -> R.id.nav_home
                1 -> R.id.nav_expenses
                2 -> R.id.nav_profile
                else -> R.id.nav_home
            }
            binding.bottomNavigation.selectedItemId = menuItemId
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    // Handle back press (pop back stack or exit)
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                supportFragmentManager.backStackEntryCount >= 1 -> {
                    supportFragmentManager.popBackStack()
                }

                else -> {
                    closeApp()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
        setBottomNavigation()
    }

    private fun init() {
        // On first launch, background sync is turned on and the flag is cleared, so later launches
        // keep whatever value is stored.
        if(prefHelper.getData(PrefsKeys.FIRST_TIME_SETTING, true)){
            prefHelper.putData(PrefsKeys.ENABLE_BACKGROUND_SYNC, true)
            prefHelper.putData(PrefsKeys.FIRST_TIME_SETTING, false)
        }
        // Runs on every creation with the stored flag; a missing key reads as true.
        SmsSyncWorker.schedule(this, prefHelper.getData(PrefsKeys.ENABLE_BACKGROUND_SYNC, true))
        onBackPressedDispatcher.addCallback(this@DashboardActivity, backPressedCallback)
    }

    private fun setBottomNavigation() {
        // Page order here must match the index-to-id mappings in onPageSelected and tabSelected.
        pagerAdapter = TabPageAdapter(supportFragmentManager, lifecycle).apply {
            addFragment(HomeFragment(), getString(R.string.bottom_nav_dashboard))
            addFragment(TransactionsListFragment(), getString(R.string.bottom_nav_expenses))
            addFragment(ProfileSettingFragment(), getString(R.string.bottom_nav_profile))
        }

        binding.viewPager.apply {
            // Keeps all three pages alive, so switching tabs doesn't recreate them.
            offscreenPageLimit = 3
            adapter = pagerAdapter
            registerOnPageChangeCallback(pageListener)
        }

        binding.bottomNavigation.apply {
            itemIconTintList = null
            setOnItemSelectedListener(this@DashboardActivity::tabSelected)
            // Fires tabSelected with index 0; the pager is already at 0, so nothing moves.
            selectedItemId = R.id.nav_home
            itemIconTintList =
                ContextCompat.getColorStateList(this@DashboardActivity, R.color.nav_icon_color)
        }
    }

    private fun tabSelected(item: MenuItem): Boolean {
        val pageIndex = when (item.itemId) {
            R.id.nav_home -> 0
            R.id.nav_expenses -> 1
            R.id.nav_profile -> 2
            else -> 0
        }

        if (binding.viewPager.currentItem != pageIndex) {
            // Passing false jumps to the page without the smooth scroll animation.
            binding.viewPager.setCurrentItem(pageIndex, false)
        }

        // Returning true lets the bar show the tapped item as selected.
        return true
    }

    //Exit app
    private fun closeApp() {
        when {
            doubleBackToExitPressedOnce -> {
                onBack()
            }

            // From another page, back returns to page 0 instead of starting the exit countdown.
            binding.viewPager.currentItem != 0 -> {
                binding.viewPager.setCurrentItem(0)
            }

            else -> {
                doubleBackToExitPressedOnce = true
                R.string.press_again_to_exit.showShortToast()
                // Example: presses at 0 ms and 1000 ms exit; a press at 2000 ms finds the flag
                // cleared and shows the toast again.
                Handler(Looper.getMainLooper()).postDelayed({
                    doubleBackToExitPressedOnce = false
                }, 1800)
            }
        }
    }

}
