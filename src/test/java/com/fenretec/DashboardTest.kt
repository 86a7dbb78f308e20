package com.fenretec

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenretec.databinding.FragmentHomeBinding
import com.fenretec.objectbox.boxes.SmsBoxService
import com.fenretec.ui.dashboard.view.activity.DashboardActivity
import com.fenretec.ui.dashboard.view.fragment.HomeFragment
import com.fenretec.ui.smsutil.model.SmsFilter
import com.fenretec.util.DurationTypeEnum
import com.fenretec.util.getFormattedAmount
import com.fenretec.util.getStartEndTimeByDuration
import com.fenretec.util.prefs.PrefUtils
import com.fenretec.util.prefs.PrefsKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

class DashboardTest : AppHost() {

    /**
     * Skips the test rather than failing it where the ObjectBox native library is unavailable.
     */
    @Before
    fun needsStore() = assumeTrue(objectBoxAvailable)

    private fun home(dashboard: DashboardActivity): FragmentHomeBinding {
        val home = dashboard.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val binding = FragmentHomeBinding.bind(home.requireView())
        // Waits until the loaded content is shown, then lets pending layout passes run.
        waitUntil { binding.mainView.visibility == View.VISIBLE }
        idle(500)
        return binding
    }

    /**
     * The !! fails the test when a row lacks the view with this id.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    /**
     * Six rows fall within the last 7 days. Row 7, 20 days back, falls outside that range.
     */
    private val week = arrayOf(
        tx(1, 3000.0, "credit", "Bank", "NEFT", 1),
        tx(2, 1000.0, "debit", "Food", "UPI", 2),
        tx(3, 500.0, "debit", "Shopping", "OTHER", 3),
        tx(4, 250.0, "debit", "Food", "UPI", 4),
        tx(5, 100.0, "debit", "Travel", "UPI", 5),
        tx(6, 900.0, "debit", "Shopping", "OTHER", 6),
        tx(7, 700.0, "debit", "Food", "UPI", 20),
    )

    @Test
    fun homeShowsTotalsSharesModesAndTheFiveNewest() {
        val binding = home(openDashboard(*week))
        with(binding.dashboardLayout) {
            assertEquals(DurationTypeEnum.LAST_7_DAY.key, dateFilterTxt.text.toString())
            // Row 7 is left out: credit is 3000 and debit is 1000+500+250+100+900 = 2750.
            assertEquals(getFormattedAmount(3000.0), totalMaxAmount.text.toString())
            assertEquals(getFormattedAmount(2750.0), totalMinAmount.text.toString())
            assertEquals(listOf("Bank", "Shopping", "Food", "Travel"), categoriesRecycler.texts(R.id.name))
            // Shares of the 5750 credit plus debit total: Bank 3000/5750 = 52.17 %, Shopping
            // 1400/5750 = 24.35 %, Food 1250/5750 = 21.74 %, Travel 100/5750 = 1.74 %.
            assertEquals(listOf("52.17 %", "24.35 %", "21.74 %", "1.74 %"), categoriesRecycler.texts(R.id.percent))
        }
        assertEquals(setOf("NEFT", "UPI", "OTHER"), binding.paymentType.texts(R.id.name).toSet())
        // Five of the six rows in range. The first is the 3000 credit from one day back, the
        // newest.
        assertEquals(5, binding.recentTransactions.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.recentHeadingView.visibility)
        assertEquals(getFormattedAmount(3000.0), binding.recentTransactions.texts(R.id.amount).first())
    }

    @Test
    fun emptyPeriodWidensUntilItHasTotals() {
        // The only row is 60 days back, so LAST_7_DAY and LAST_30_DAY are empty and LAST_3_MONTH
        // is the first period holding it.
        val binding = home(openDashboard(tx(1, 800.0, "debit", "Food", "BANK", 60)))
        assertEquals(DurationTypeEnum.LAST_3_MONTH.key, binding.dashboardLayout.dateFilterTxt.text.toString())
        assertEquals(getFormattedAmount(800.0), binding.dashboardLayout.totalMaxAmount.text.toString())
        // The row's chips: category, then the payment mode.
        val chips = binding.recentTransactions.getChildAt(0).findViewById<RecyclerView>(R.id.chips)!!
        // Measured at 1080 px and laid out by hand, so the chip list has children to read.
        chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        chips.layout(0, 0, chips.measuredWidth, chips.measuredHeight)
        assertEquals(listOf("Food", "BANK"), chips.texts(R.id.name).take(2))
        idle(100) // the traversal that the hand-made layout asked for runs before the test ends
    }

    @Test
    fun tabsFollowNavigationAndBackReturnsHomeThenExits() {
        val dashboard = openDashboard(*week)
        // Opening the dashboard has turned background sync on.
        assertTrue(GlobalContext.get().get<PrefUtils>().getData(PrefsKeys.ENABLE_BACKGROUND_SYNC, false))
        val pager = dashboard.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)!!
        val navigation = dashboard.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)!!
        // nav_profile is page 2. The assertions check that pager and navigation follow each other
        // both ways.
        navigation.selectedItemId = R.id.nav_profile
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1
        idle(100)
        assertEquals(R.id.nav_expenses, navigation.selectedItemId)
        // The first back from another tab returns to page 0.
        dashboard.onBackPressedDispatcher.onBackPressed()
        idle(100)
        assertEquals(0, pager.currentItem)
        dashboard.onBackPressedDispatcher.onBackPressed()
        // On home, one back shows the toast and keeps the activity; a second back right after
        // finishes it.
        assertEquals(dashboard.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(dashboard.isFinishing)
        dashboard.onBackPressedDispatcher.onBackPressed()
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun storeTotalsLeaveOutHiddenRowsAndKeepBothBounds() {
        openDashboard(*week)
        val box = GlobalContext.get().get<SmsBoxService>()
        // week[1] is the 1000 Food debit from two days back.
        box.hideTransactions(week[1])
        waitUntil { storedCount() == week.size - 1 }
        // From week[4] (5 days back) to week[3] and week[2] (3 days back), bounds included: debits
        // 100+250+500 = 850, and no credit in range.
        val range = SmsFilter(startTimestamp = week[4].smsDateTime, endTimestamp = week[2].smsDateTime)
        runBlocking {
            assertEquals(850.0, box.getTotalDebitAmount(range).first(), 0.0)
            assertEquals(0.0, box.getTotalCreditAmount(range).first(), 0.0)
            assertEquals(mapOf("Shopping" to 500.0, "Food" to 250.0, "Travel" to 100.0), box.getCategoriesTotal(range).first())
            val all = SmsFilter().apply { getStartEndTimeByDuration(DurationTypeEnum.ALL.key)!!.let { startTimestamp = it.first; endTimestamp = it.second } }
            val modes = box.getPaymentTypeTotal(all).first().associate { it.name to (it.debitValue to it.creditValue) }
            // Over all time with week[1] hidden: UPI debit 250+100+700 = 1050, OTHER 500+900 =
            // 1400, NEFT credit 3000.
            assertEquals(mapOf("NEFT" to (0.0 to 3000.0), "UPI" to (1050.0 to 0.0), "OTHER" to (1400.0 to 0.0)), modes)
        }
    }
}
