package com.fenretec

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fenretec.databinding.BottomsheetFilterBinding
import com.fenretec.databinding.BottomsheetSmsDetailBinding
import com.fenretec.databinding.FragmentTransactionsListBinding
import com.fenretec.ui.dashboard.view.activity.DashboardActivity
import com.fenretec.ui.dashboard.view.fragment.TransactionsListFragment
import com.fenretec.util.getFormattedAmount
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A screen tall enough for the totals header, the four rows with their day headers and the bottom navigation. */
@Config(qualifiers = "w360dp-h1600dp")
class ExpensesTest : AppHost() {

    @Before
    fun needsStore() = assumeTrue(objectBoxAvailable)

    /**
     * Rows 1 and 2 share a day, so they share one day header.
     */
    private val stored = arrayOf(
        tx(1, 400.0, "credit", "Bank", "NEFT", 1, "Rs.400 refund credited"),
        tx(2, 200.0, "debit", "Food", "UPI", 1, "Rs.200 paid to SWIGGY"),
        tx(3, 150.0, "debit", "Food", "UPI", 3, "Rs.150 paid to ZOMATO"),
        tx(4, 600.0, "debit", "Shopping", "OTHER", 9, "Rs.600 spent at AMAZON"),
    )

    private fun expenses(dashboard: DashboardActivity): FragmentTransactionsListBinding {
        dashboard.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)!!.currentItem = 1
        idle(300)
        val fragment = dashboard.supportFragmentManager.fragments.filterIsInstance<TransactionsListFragment>().single()
        return FragmentTransactionsListBinding.bind(fragment.requireView())
    }

    /** The layout that the latest bottom sheet shows. */
    private fun sheetContent(): View = (ShadowDialog.getLatestDialog() as BottomSheetDialog)
        .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!.getChildAt(0)

    private fun BottomsheetFilterBinding.categoryChip(name: String): View =
        (0 until categoriesRecycler.childCount).map { categoriesRecycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name)!!.text == name }

    private fun FragmentTransactionsListBinding.rows(id: Int) =
        (0 until transactions.childCount).map { transactions.getChildAt(it).findViewById<TextView>(id)!! }

    /**
     * Each poll idles first, so layout catches up. Both the adapter count and the laid-out
     * children must match.
     */
    private fun FragmentTransactionsListBinding.waitForRows(count: Int) = waitUntil {
        idle(200)
        transactions.adapter!!.itemCount == count && transactions.childCount == count
    }

    @Test
    fun listIsNewestFirstGroupedByDayAndSearchNarrowsListAndTotals() {
        val binding = expenses(openDashboard(*stored))
        binding.waitForRows(4)
        // Newest first: on the same day, row 2 at 12:02 comes before row 1 at 12:01.
        assertEquals(listOf("Rs.200 paid to SWIGGY", "Rs.400 refund credited", "Rs.150 paid to ZOMATO", "Rs.600 spent at AMAZON"),
            binding.rows(R.id.heading).map { it.text.toString() })
        // The second row is on the same day as the first, so its date header is gone.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE),
            (0 until 4).map { binding.transactions.getChildAt(it).findViewById<View>(R.id.date_view)!!.visibility })
        // Debits 200+150+600 = 950 against a 400 credit: (400 − 950) / 950 = −57.89 %.
        assertEquals(getFormattedAmount(950.0), binding.header.totalMaxAmount.text.toString())
        assertEquals("- 57.89 %", binding.header.difference.text.toString())
        // "paid" matches rows 2 and 3 only: debits 350 and no credit, so (0 − 350) / 350 = −100 %.
        binding.header.searchBar.blankSearchBar.setText("paid")
        binding.waitForRows(2)
        waitUntil { binding.header.totalMaxAmount.text.toString() == getFormattedAmount(350.0) }
        assertEquals("- 100.0 %", binding.header.difference.text.toString())
    }

    @Test
    fun filterSheetAppliesChosenCategoriesAndResetClearsSearch() {
        val binding = expenses(openDashboard(*stored))
        binding.waitForRows(4)
        // Search text is set before filtering, so the reset can be checked to clear it.
        binding.header.searchBar.blankSearchBar.setText("Rs")
        binding.header.filter.performClick()
        val filter = BottomsheetFilterBinding.bind(sheetContent())
        idle(200)
        // Tapping Food leaves Bank and Shopping chosen, and applying shows just those two rows.
        filter.categoryChip("Food").performClick()
        filter.btnApplyFilter.performClick()
        binding.waitForRows(2)
        assertEquals(setOf("Bank", "Shopping").map { c -> stored.first { it.transactionCategory == c }.smsBody }.toSet(),
            binding.rows(R.id.heading).map { it.text.toString() }.toSet())
        idle(400) // the filter button ignores a second tap within 300 ms
        binding.header.filter.performClick()
        val again = BottomsheetFilterBinding.bind(sheetContent())
        again.btnResetFilter.performClick()
        binding.waitForRows(4)
        assertEquals("", binding.header.searchBar.blankSearchBar.text.toString())
    }

    @Test
    fun deletingFromTheDetailSheetHidesTheTransaction() {
        val binding = expenses(openDashboard(*stored))
        binding.waitForRows(4)
        // A filter and a reset first: the list the filter made must not feed the adapter after the hide.
        binding.header.filter.performClick()
        idle(200)
        val filter = BottomsheetFilterBinding.bind(sheetContent())
        filter.categoryChip("Food").performClick()
        filter.btnApplyFilter.performClick()
        binding.waitForRows(2)
        idle(400)
        binding.header.filter.performClick()
        BottomsheetFilterBinding.bind(sheetContent()).btnResetFilter.performClick()
        binding.waitForRows(4)
        idle(400)
        // The first row is row 2, the newest.
        binding.transactions.getChildAt(0).findViewById<View>(R.id.parent)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val detail = BottomsheetSmsDetailBinding.bind(sheetContent())
        assertEquals("Rs.200 paid to SWIGGY", detail.smsBody.text.toString())
        assertEquals(View.VISIBLE, detail.buttonView.visibility)
        detail.btnDelete.performClick()
        // The row leaves the list at once and the sheet closes.
        binding.waitForRows(3)
        assertEquals(false, sheet.isShowing)
        // The hide is stored in the background; the next load of the totals leaves it out.
        binding.header.searchBar.blankSearchBar.setText("")
        // Debits without row 2 are 150+600 = 750.
        waitUntil { binding.header.totalMaxAmount.text.toString() == getFormattedAmount(750.0) }
        // Three seconds of real and looper time, so a late reload would surface if it brought the
        // row back.
        repeat(10) { idle(300); Thread.sleep(300) }
        assertEquals(3, binding.transactions.adapter!!.itemCount)
    }
}
