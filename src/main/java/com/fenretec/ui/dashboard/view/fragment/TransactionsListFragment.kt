/*
 * Shows a paged list of transaction records together with a header that compares debit and credit
 * totals, all driven by one mutable SmsFilter. After the view is created, the filter button is
 * wired, data is loaded for the current filter and the filter keys are fetched from the view model
 * before the adapter is built. getData copies the search text into the filter, requests totals and
 * swaps the observed paging LiveData. The filter sheet edits a deep copy; apply adopts it and
 * reloads, while reset rebuilds the filter from the view model's keys.
 */
package com.fenretec.ui.dashboard.view.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenretec.R
import com.fenretec.databinding.FragmentTransactionsListBinding
import com.fenretec.objectbox.tables.TransactionSmsBox
import com.fenretec.ui.base.view.BaseFragment
import com.fenretec.ui.dashboard.adapter.TransactionsListAdapter
import com.fenretec.ui.dashboard.viewmodel.DashboardViewModel
import com.fenretec.ui.smsutil.model.Option
import com.fenretec.ui.smsutil.model.SmsFilter
import com.fenretec.ui.smsutil.model.deepCopy
import com.fenretec.util.DurationTypeEnum
import com.fenretec.util.FilterResult
import com.fenretec.util.getFormattedAmount
import com.fenretec.util.formatDouble
import com.fenretec.util.getStartEndTimeByDuration
import com.fenretec.util.showFilterBS
import com.fenretec.util.showTransactionDetailBS
import com.fenretec.util.setTint
import com.fenretec.util.setDebouncedClickListener
import com.fenretec.util.getTextOrNull

class TransactionsListFragment :
    BaseFragment<DashboardViewModel, FragmentTransactionsListBinding>(
        DashboardViewModel::class,
        FragmentTransactionsListBinding::inflate
    ) {

    /**
     * Both dialog references are held so that the callbacks passed into each sheet can dismiss the
     * sheet that launched them.
     */
    private var filterDialog: BottomSheetDialog? = null
    private var detailDialog: BottomSheetDialog? = null
    private lateinit var transactionAdapter: TransactionsListAdapter
    /**
     * The single filter state read by getData and getDebitCreditTotal; showFilter replaces it as a
     * whole on apply or reset rather than mutating it.
     */
    private var defaultFilter: SmsFilter = SmsFilter()
    /**
     * Holds the LiveData currently being observed so getData can detach it before observing a new
     * one.
     */
    private var transactions: LiveData<PagingData<TransactionSmsBox>>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupTransactions()
    }

    private fun init() {

        binding.header.filter.setDebouncedClickListener {
            showFilter()
        }

        getData()
        getFilters()
    }

    /**
     * Forces the ALL duration, then copies the start and end bounds from
     * getStartEndTimeByDuration; a null pair leaves both timestamps null.
     */
    private fun setDuration() {
        defaultFilter.dateTypeEnum = DurationTypeEnum.ALL.key
        getStartEndTimeByDuration(defaultFilter.dateTypeEnum!!).let { pair ->
            defaultFilter.startTimestamp = pair?.first
            defaultFilter.endTimestamp = pair?.second
        }
    }

    private fun getFilters() {
        // Inside the callback each returned key list is appended to defaultFilter as selected
        // Options, with the key passed for both of the first two arguments; null or empty lists
        // add nothing. Because addAll appends, onReset creates a fresh SmsFilter before calling
        // this so keys are not duplicated.
        viewModel.getFilters {
            setDuration()
            it.categoriesKeys?.let { keys -> if(keys.isNotEmpty()) defaultFilter.categoriesList.addAll(keys.map { key -> Option(key, key, true) }) }
            it.paymentTypeKeys?.let { keys -> if(keys.isNotEmpty()) defaultFilter.transactionTypeList.addAll(keys.map { key -> Option(key, key, true) }) }
            it.paymentModeKeys?.let { keys -> if(keys.isNotEmpty())defaultFilter.transactionSourceList.addAll(keys.map { key -> Option(key, key, true) }) }
        }
    }

    private fun setupTransactions() {

        // A tap on a row opens that transaction's detail sheet.
        transactionAdapter = TransactionsListAdapter(requireContext()) {
            showSmsDetail(it)
        }

        binding.transactions.apply {
            adapter = transactionAdapter
        }

        // The adapter is given the search bar, the list and the empty-state view, and its callback
        // reloads through getData, which reads the search bar's current text.
        transactionAdapter.observePagingAdapter(
            searchBar = binding.header.searchBar.blankSearchBar,
            dataView = binding.transactions,
            noDataView = binding.noData
        ) {
            getData()
        }
    }

    private fun getData() {
        // A null search text is stored as an empty searchKey, so the filter never carries a null
        // search.
        binding.header.searchBar.blankSearchBar.getTextOrNull().let {
            if (it != null) {
                defaultFilter.searchKey = it
            } else {
                defaultFilter.searchKey = ""
            }
        }


        getDebitCreditTotal()
        // Each call stops observing the previous filter's list before observing the new one, so
        // only the current filter's pages are pushed to the adapter through the fragment lifecycle.
        transactions?.removeObservers(viewLifecycleOwner)
        transactions = viewModel.getTransactions(defaultFilter)
        transactions?.observe(viewLifecycleOwner) {
            transactionAdapter.submitData(lifecycle, it)
        }
    }

    private fun getDebitCreditTotal() {
        viewModel.getDebitCreditTotal(defaultFilter) {
            updateHeaderUI(it.first, it.second)
        }
    }

    /**
     * The larger of the two totals goes in the max slot, with its colour, tint and arrow set to
     * match, and a tie falls into the debit branch.
     */
    private fun updateHeaderUI(
        debit: Double,
        credit: Double
    ) {

        if (debit >= credit) {

            binding.header.totalMaxAmount.text = getFormattedAmount(debit)
            binding.header.totalMinAmount.text = getFormattedAmount(credit)

            binding.header.totalMaxAmount.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_variant_3
                )
            )

            binding.header.totalMinAmount.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_variant_2
                )
            )

            binding.header.maxArrow.rotation = 0f
            binding.header.minRrow.rotation = 180f

            binding.header.maxArrow.setTint(R.color.color_variant_3)
            binding.header.minRrow.setTint(R.color.color_variant_2)

            // The zero check avoids 0/0; with debit 0 the debit branch runs only if credit is also
            // at most zero, and 100 is shown. For example, debit 200 and credit 50 give (150 /
            // 200) * 100 = 75, shown with a minus sign.
            val diff = if (debit == 0.0) {
                100.0
            } else {
                ((debit - credit) / debit) * 100
            }
            binding.header.difference.text = "- ${diff.formatDouble(1)} %"
            binding.header.differenceView.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_variant_3
                )
            )

        } else {

            binding.header.totalMaxAmount.text = getFormattedAmount(credit)
            binding.header.totalMinAmount.text = getFormattedAmount(debit)

            binding.header.totalMaxAmount.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_variant_2
                )
            )

            binding.header.totalMinAmount.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_variant_3
                )
            )

            // Mirror of the debit branch with colours and rotations swapped.
            binding.header.maxArrow.rotation = 180f
            binding.header.minRrow.rotation = 0f

            binding.header.maxArrow.setTint(R.color.color_variant_2)
            binding.header.minRrow.setTint(R.color.color_variant_3)

            // For example, debit 30 and credit 120 give (90 / 120) * 100 = 75, shown with a plus
            // sign; credit 0 shows 100.
            val diff = if (credit == 0.0) {
                100.0
            } else {
                ((credit - debit) / credit) * 100
            }
            binding.header.difference.text = "+ ${diff.formatDouble(1)} %"
            binding.header.differenceView.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_variant_2
                )
            )
        }
    }


    private fun showSmsDetail(sms: TransactionSmsBox) {
        // The sheet's callback hides the transaction through the view model, reloads the list and
        // totals, then dismisses the sheet.
        detailDialog = requireContext().showTransactionDetailBS(
            sms
        ) {
            viewModel.hideTransaction(it)
            getData()
            detailDialog?.dismiss()
        }
    }

    private fun showFilter() {
        // The sheet receives a deep copy, so edits there leave defaultFilter unchanged until
        // onApply adopts the edited copy and reloads. onReset replaces the filter with a new
        // SmsFilter, refills its keys and clears the search text.
        filterDialog = requireContext().showFilterBS(
            defaultFilter.deepCopy(),
            FilterResult(
                onApply = {
                    defaultFilter = it
                    getData()
                    filterDialog?.dismiss()
                    binding.header.searchBar.blankSearchBar.clearFocus()

                },
                onReset = {
                    defaultFilter = SmsFilter()
                    getFilters()
                    binding.header.searchBar.blankSearchBar.setText("")
                    binding.header.searchBar.blankSearchBar.clearFocus()
                    filterDialog?.dismiss()
                },
            )
        )
    }
}
