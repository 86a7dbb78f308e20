/*
 * Loads dashboard figures, filter options and paged transactions from SmsBoxService for the UI.
 * Each callback-based public method launches a coroutine in viewModelScope and delegates to a
 * private suspend loader. That loader takes only the first emission of each service flow through
 * firstOrNull and passes the assembled result to the callback once. The transaction list instead
 * comes back as paging LiveData cached in viewModelScope.
 */
package com.fenretec.ui.dashboard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.fenretec.objectbox.boxes.SmsBoxService
import com.fenretec.objectbox.tables.TransactionSmsBox
import com.fenretec.ui.base.viewmodel.BaseViewModel
import com.fenretec.ui.main.model.DashboardCategory
import com.fenretec.ui.main.model.DashboardPaymentType
import com.fenretec.ui.smsutil.model.AvailableFilters
import com.fenretec.ui.smsutil.model.SmsFilter
import com.fenretec.util.TransactionTypeEnum
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class DashboardViewModel(private val smsBoxService: SmsBoxService) : BaseViewModel() {

    fun getDashboardData(smsFilter: SmsFilter, max: Long = 5, onReceive: (DashboardData) -> Unit) {
        viewModelScope.launch {
            loadDashboardData(smsFilter, max, onReceive)
        }
    }

    private suspend fun loadDashboardData(
        smsFilter: SmsFilter,
        max: Long,
        onReceive: (DashboardData) -> Unit
    ) {
        val dashboardData = DashboardData()

        // If the flow emits nothing, recentTransactionList stays null; otherwise the fetched list
        // is wrapped as static, already-loaded PagingData.
        smsBoxService.getRecentTransactions(max).firstOrNull()?.let {
            dashboardData.recentTransactionList = PagingData.from(it)
        }

        // A flow that completes without emitting, or emits null, counts as 0.0.
        dashboardData.debitTotal = smsBoxService.getTotalDebitAmount(smsFilter).firstOrNull() ?: 0.0

        dashboardData.creditTotal =
            smsBoxService.getTotalCreditAmount(smsFilter).firstOrNull() ?: 0.0

        // Each category's share of the overall total, in percent
        smsBoxService.getCategoriesTotal(smsFilter).firstOrNull()
            ?.filter { it.value > 0 }
            ?.toList()?.sortedByDescending { it.second }?.run {
                // Shares are taken over positive categories only, highest first; for example,
                // values 30 and 10 give a total of 40 and shares of 75 and 25 percent. If the flow
                // emits nothing, categoriesTotal stays null.
                sumOf { it.second }.let { total ->
                    dashboardData.categoriesTotal = map {
                        DashboardCategory(
                            it.first,
                            it.second,
                            if (total == 0.0) 100.0 else it.second / total * 100
                        )
                    }
                }
            }

        // This stays null when the flow emits nothing.
        dashboardData.paymentTypeTotal = smsBoxService.getPaymentTypeTotal(smsFilter).firstOrNull()

        // This runs only after all service reads above have finished, one after another.
        onReceive(dashboardData)

    }

    /**
     * The call is fire-and-forget, so callers get no completion signal.
     */
    fun hideTransaction(sms: TransactionSmsBox) {
        viewModelScope.launch {
            smsBoxService.hideTransactions(sms)
        }
    }

    /**
     * Each call builds a separate Pager and cache, and cachedIn keeps loaded pages for observers
     * until viewModelScope ends.
     */
    fun getTransactions(smsFilter: SmsFilter = SmsFilter()): LiveData<PagingData<TransactionSmsBox>> {
        val pageSize = 20
        // The first load fetches 40 items (20 × 2) and each later page 20, and with placeholders
        // off the list grows only as pages arrive.
        val pagingConfig = PagingConfig(
            pageSize = pageSize,
            enablePlaceholders = false,
            initialLoadSize = pageSize * 2
        )
        // Paging calls this factory for every new PagingSource, such as after invalidation, so
        // each source is rebuilt with the same filter, starting from key 1.
        val pager = Pager(pagingConfig, initialKey = (1)) {
            smsBoxService.getTransactions(smsFilter)
        }
        return pager.liveData.cachedIn(viewModelScope)
    }

    fun getDebitCreditTotal(smsFilter: SmsFilter, onReceive: (Pair<Double, Double>) -> Unit) {
        viewModelScope.launch {
            loadDebitCreditTotal(smsFilter, onReceive)
        }
    }

    private suspend fun loadDebitCreditTotal(
        smsFilter: SmsFilter,
        onReceive: (Pair<Double, Double>) -> Unit
    ) {
        // The pair is ordered (debit, credit), and a missing emission counts as 0.0.
        val debitTotal = smsBoxService.getTotalDebitAmount(smsFilter).firstOrNull() ?: 0.0
        val creditTotal = smsBoxService.getTotalCreditAmount(smsFilter).firstOrNull() ?: 0.0
        onReceive(Pair(debitTotal, creditTotal))

    }

    private suspend fun loadFilterOptions(
        smsFilter: SmsFilter,
        onReceive: (AvailableFilters) -> Unit
    ) {
        val availableFilters =AvailableFilters()

        // Category keys come out positive-only and ordered by descending total; an empty result
        // leaves AvailableFilters' default in place.
        smsBoxService.getCategoriesTotal(smsFilter).firstOrNull()
            ?.filter { it.value > 0 }
            ?.toList()
            ?.sortedByDescending { it.second }
            ?.map { it.first }
            ?.let {
                if(it.isNotEmpty()) availableFilters.categoriesKeys=it
            }

        smsBoxService.getPaymentTypeTotal(smsFilter).firstOrNull()?.run {
            // Payment modes with any debit or credit activity are kept, in the order the service
            // returns them.
            asSequence()
                .filter { it.debitValue > 0 || it.creditValue > 0 }
                .map {it.name}
                .run {
                    if(any()) availableFilters.paymentModeKeys =toList()
                }
        }

        // The debit key is added before the credit key, and each only when its total is positive;
        // if neither is, the default is kept.
        buildList {
            if ((smsBoxService.getTotalDebitAmount(smsFilter).firstOrNull() ?: 0.0) > 0)
                add(TransactionTypeEnum.DEBIT.key)
            if ((smsBoxService.getTotalCreditAmount(smsFilter).firstOrNull() ?: 0.0) > 0)
                add(TransactionTypeEnum.CREDIT.key)

        }.run {
            if(isNotEmpty()) availableFilters.paymentTypeKeys =this
        }


        onReceive(availableFilters)

    }

    fun getFilters(preFilter: SmsFilter = SmsFilter(), onReceive: (AvailableFilters) -> Unit) {
        viewModelScope.launch {
            loadFilterOptions(preFilter,onReceive)
        }
    }

    /**
     * loadDashboardData fills this in step by step, and each field keeps its default when its flow
     * emits nothing.
     */
    data class DashboardData(
        var recentTransactionList: PagingData<TransactionSmsBox>? = null,
        var debitTotal: Double = 0.0,
        var creditTotal: Double = 0.0,
        var categoriesTotal: List<DashboardCategory>? = null,
        var paymentTypeTotal: List<DashboardPaymentType>? = null
    )
}
