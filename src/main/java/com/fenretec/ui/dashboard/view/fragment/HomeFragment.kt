/*
 * Dashboard screen that loads spending totals, categories, payment types and recent transactions
 * for a date range and shows them once loaded. The date range lives as text in dateFilterTxt, and
 * a text watcher turns each non-blank change into smsFilter fields and a fresh view-model request,
 * so setting that text is how every reload starts. Results come back through
 * handleOperationOnData, which either widens the range when nothing was found or fills the
 * adapters, totals and pie chart and swaps the shimmer for the main view. Setting the text to a
 * duration key is the only way the range changes, whether the user picks it or the empty-result
 * fallback does.
 */
package com.fenretec.ui.dashboard.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenretec.R
import com.fenretec.databinding.FragmentHomeBinding
import com.fenretec.objectbox.tables.TransactionSmsBox
import com.fenretec.ui.base.view.BaseFragment
import com.fenretec.ui.dashboard.adapter.CategoriesAdapter
import com.fenretec.ui.dashboard.adapter.PaymentTypeAdapter
import com.fenretec.ui.dashboard.adapter.TransactionsListAdapter
import com.fenretec.ui.dashboard.viewmodel.DashboardViewModel
import com.fenretec.ui.smsutil.model.SmsFilter
import com.fenretec.util.DurationTypeEnum
import com.fenretec.util.MoreOptionType
import com.fenretec.util.getFormattedAmount
import com.fenretec.util.getPatternColor
import com.fenretec.util.getStartEndTimeByDuration
import com.fenretec.util.gone
import com.fenretec.util.setDebouncedClickListener
import com.fenretec.util.setTint
import com.fenretec.util.showMoreOptions
import com.fenretec.util.showTransactionDetailBS
import com.fenretec.util.visible
import com.fenretec.ui.dashboard.viewmodel.DashboardViewModel.DashboardData
import com.github.mikephil.charting.data.PieDataSet
import kotlin.math.abs

class HomeFragment :
    BaseFragment<DashboardViewModel, FragmentHomeBinding>(
        DashboardViewModel::class,
        FragmentHomeBinding::inflate
    ) {

    /**
     * Created in setupRecentTransaction, which runs after init has already asked for data, so a
     * data callback that arrived before onViewCreated finishes would read these lateinit adapters
     * uninitialized.
     */
    private lateinit var recentTransactionAdapter: TransactionsListAdapter

    /**
     * Shared query state: the text watcher writes its key and timestamps, and every getData call
     * and switchFilter read it.
     */
    private val smsFilter: SmsFilter = SmsFilter()

    private lateinit var categoriesAdapter: CategoriesAdapter
    private lateinit var paymentTypeAdapter: PaymentTypeAdapter
    /**
     * Allows the automatic widening in switchFilter while true; it becomes false once the user
     * picks a duration or the fallback reaches the 6-month step.
     */
    private var switchFilterAvail: Boolean = true

    /**
     * Kept so the delete callback can dismiss the sheet it was opened from.
     */
    private var detailDialog: BottomSheetDialog? = null

    /**
     * trackInputFields must run before init, because the initial setText in init is what fires the
     * watcher and issues the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showShimmer()
        trackInputFields()
        init()
        setupRecentTransaction()
        setupCategoriesRecycler()
        setupPaymentTypeRecycler()
    }

    private fun init() = with(binding.dashboardLayout) {
        // Goes through the text watcher, so this line also triggers the first getData.
        dateFilterTxt.setText(DurationTypeEnum.LAST_7_DAY.key)
        dateFilterView.setDebouncedClickListener {
            requireContext().showMoreOptions(
                MoreOptionType.DURATION_SELECTION,
                binding.dashboardLayout.dateFilterView,
                25,
                85,
                onClicked = { key ->
                    dateFilterTxt.setText(key)
                    switchFilterAvail = false
                }
            )
        }
    }

    private fun setupRecentTransaction() {
        recentTransactionAdapter = TransactionsListAdapter(requireContext(), true) {
            showSmsDetail(it)
        }
        binding.recentTransactions.adapter = recentTransactionAdapter
        // Paged data is presented asynchronously, so the heading follows the adapter's count each
        // time its pages are updated rather than right after submitData.
        recentTransactionAdapter.addOnPagesUpdatedListener {
            if (recentTransactionAdapter.itemCount > 0) {
                binding.recentHeadingView.visible()
            } else {
                binding.recentHeadingView.gone()
            }
        }
    }

    private fun setupCategoriesRecycler() {
        categoriesAdapter = CategoriesAdapter(requireContext()) { }
        binding.dashboardLayout.categoriesRecycler.adapter = categoriesAdapter
    }

    private fun setupPaymentTypeRecycler() {
        paymentTypeAdapter = PaymentTypeAdapter(requireContext()) { }
        binding.paymentType.adapter = paymentTypeAdapter
    }


    private fun trackInputFields() {
        binding.dashboardLayout.dateFilterTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Blank text is ignored, so clearing the field neither changes the filter nor
                // reloads.
                if (!s.isNullOrBlank()) {
                    smsFilter.dateTypeEnum = s.toString()
                    // A null result leaves both timestamps null rather than keeping the previous
                    // range.
                    val dateTime = getStartEndTimeByDuration(s.toString())
                    smsFilter.startTimestamp = dateTime?.first
                    smsFilter.endTimestamp = dateTime?.second

                    getData()
                }
            }
        })
    }

    private fun showSmsDetail(sms: TransactionSmsBox) {
        detailDialog = requireContext().showTransactionDetailBS(
            sms,
            true,
            onDelete = {
                viewModel.hideTransaction(it)
                getData()
                detailDialog?.dismiss()
            }
        )
    }

    private fun getData() {
        viewModel.getDashboardData(smsFilter) {
            handleOperationOnData(it)
        }
    }

    private fun handleOperationOnData(dashboardData: DashboardData) = with(binding.dashboardLayout) {
        deviceName.setText("Hi, Welcome")
        // With both totals at zero and fallback still allowed, nothing is drawn and the shimmer
        // stays up; switchFilter sets a wider range whose text change triggers another load.
        if (dashboardData.debitTotal == 0.0 && dashboardData.creditTotal == 0.0 && switchFilterAvail) {
            switchFilter()
            return@with
        }
        dashboardData.recentTransactionList?.let {
            recentTransactionAdapter.submitData(lifecycle, it)
        }

        // Ties go to this branch; e.g. debit 500 and credit 200 show 500 as the max in
        // color_variant_3 with its arrow at 0 degrees, and 200 as the min in color_variant_2
        // rotated 180; credit 600 over debit 200 swaps colors and rotations.
        if (dashboardData.debitTotal >= dashboardData.creditTotal) {
            totalMaxAmount.setText(getFormattedAmount(dashboardData.debitTotal))
            totalMinAmount.setText(getFormattedAmount(dashboardData.creditTotal))

            totalMaxAmount.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_variant_3)
            )
            totalMinAmount.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_variant_2)
            )
            maxArrow.rotation = 0f
            minRrow.rotation = 180f

            maxArrow.setTint(R.color.color_variant_3)
            minRrow.setTint(R.color.color_variant_2)
        } else {
            totalMaxAmount.setText(getFormattedAmount(dashboardData.creditTotal))
            totalMinAmount.setText(getFormattedAmount(dashboardData.debitTotal))

            totalMaxAmount.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_variant_2)
            )
            totalMinAmount.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_variant_3)
            )
            maxArrow.rotation = 180f
            minRrow.rotation = 0f

            maxArrow.setTint(R.color.color_variant_2)
            minRrow.setTint(R.color.color_variant_3)
        }

        // The !! below relies on this check having just seen a non-empty list.
        if (dashboardData.categoriesTotal?.isNotEmpty() == true) {
            mainCategoryTypeView.visible()
            categoriesAdapter.addCategories(dashboardData.categoriesTotal!!)
        } else {
            mainCategoryTypeView.gone()
        }

        if (dashboardData.paymentTypeTotal?.isNotEmpty() == true) {
            binding.mainPaymentTypeView.visible()
            paymentTypeAdapter.addPaymentTypes(dashboardData.paymentTypeTotal)
        } else {
            binding.mainPaymentTypeView.gone()
        }

        drawCategoryPieChart(dashboardData)
        hideShimmer()
    }

    private fun switchFilter() {
        // Each step sets the next longer key on the text field, so the watcher reloads: 7 days to
        // 30 days to 3 months to 6 months to all. Any other key, such as the all-time one, matches
        // no branch, so no reload is started. The !! throws if no key was ever stored, which
        // cannot happen here because a load always follows the watcher writing one.
        when (smsFilter.dateTypeEnum!!) {
            DurationTypeEnum.LAST_7_DAY.key -> {
                binding.dashboardLayout.dateFilterTxt.setText(DurationTypeEnum.LAST_30_DAY.key)
            }

            DurationTypeEnum.LAST_30_DAY.key -> {
                binding.dashboardLayout.dateFilterTxt.setText(DurationTypeEnum.LAST_3_MONTH.key)
            }

            DurationTypeEnum.LAST_3_MONTH.key -> {
                binding.dashboardLayout.dateFilterTxt.setText(DurationTypeEnum.LAST_6_MONTH.key)
            }

            DurationTypeEnum.LAST_6_MONTH.key -> {
                binding.dashboardLayout.dateFilterTxt.setText(DurationTypeEnum.ALL.key)
                // The all-time step is the last one, so widening is turned off here and a further
                // empty result draws zeros instead of looping.
                switchFilterAvail = false
            }
        }
    }

    /**
     * Draws one slice per category sized by its percentage, with values, labels, legend, hole and
     * touch all off, so only the colored shape shows.
     */
    private fun drawCategoryPieChart(dashboardData: DashboardData) {
        val count = 7

        val entries: ArrayList<PieEntry> = ArrayList()
        val palette = mutableListOf<Int>()
        // The range 1..<7 covers 1 through 6, giving six colors; MPAndroidChart reuses dataset
        // colors in order when there are more entries than colors, so a seventh category repeats
        // the first color.
        for (i in 1..<count) {
            palette.add(
                ContextCompat.getColor(
                    requireContext(),
                    getPatternColor(i)
                )
            )
        }

        dashboardData.categoriesTotal?.forEachIndexed { index, categoriesTotal ->
            val floatVal = abs(categoriesTotal.percentage.toFloat())
            entries.add(PieEntry(floatVal, categoriesTotal.name))
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.colors = palette
        dataSet.valueTextSize = 14f
        dataSet.sliceSpace = 5f
        val data = PieData(dataSet)
        data.setDrawValues(false)
        // A null category list still assigns a dataset with no entries, which replaces any chart
        // drawn for an earlier range.
        binding.dashboardLayout.pieChart.data = data

        binding.dashboardLayout.pieChart.description.isEnabled = false
        binding.dashboardLayout.pieChart.setDrawEntryLabels(false)
        binding.dashboardLayout.pieChart.setUsePercentValues(false)
        binding.dashboardLayout.pieChart.legend.isEnabled = false

        binding.dashboardLayout.pieChart.setDrawHoleEnabled(false)

        binding.dashboardLayout.pieChart.setTouchEnabled(false)
        binding.dashboardLayout.pieChart.setRotationAngle(0f)
        binding.dashboardLayout.pieChart.setRotationEnabled(false)
        binding.dashboardLayout.pieChart.setEntryLabelTextSize(12f)
        binding.dashboardLayout.pieChart.invalidate()
    }

    /**
     * Shown from onViewCreated until the first load that is not redirected by switchFilter
     * completes.
     */
    private fun showShimmer() {
        binding.shimmerView.visible()
        binding.mainView.gone()
    }

    private fun hideShimmer() {
        binding.shimmerView.gone()
        binding.mainView.visible()
    }
}
