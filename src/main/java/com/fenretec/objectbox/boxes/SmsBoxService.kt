/*
 * Stores parsed transaction SMS records in an ObjectBox box and answers the app's queries over
 * them: paged listing, recent items, debit and credit totals, and totals per category and per
 * payment mode. The writes run as fire-and-forget coroutines on Dispatchers.IO inside one
 * transaction, and they look up rows by smsId. saveTransactions uses that lookup so that a message
 * saved again replaces its stored row instead of adding a second one. Every read starts from the
 * same visibility condition, hide null or hide equal to 1, so rows whose hide is 0, as set by
 * hideTransactions, drop out of every result. getTransactions returns a PagingSource; each other
 * read builds its query inside a flow on Dispatchers.IO, runs it once and emits one aggregated
 * result.
 */
package com.fenretec.objectbox.boxes

import androidx.paging.PagingSource
import com.fenretec.objectbox.tables.TransactionSmsBox
import com.fenretec.objectbox.tables.TransactionSmsBox_
import com.fenretec.ui.main.model.DashboardPaymentType
import com.fenretec.ui.smsutil.model.SmsFilter
import com.fenretec.util.TransactionCategoryEnum
import com.fenretec.util.TransactionModeEnum
import com.fenretec.util.TransactionTypeEnum
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.android.ObjectBoxDataSource
import io.objectbox.kotlin.awaitCallInTx
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Takes the shared BoxStore, which supplies both the entity box and the write transaction used by
 * saveTransactions and hideTransactions.
 */
class SmsBoxService(private val boxStore: BoxStore) {
    /**
     * The box for TransactionSmsBox entities, used by every read and write in this class.
     */
    private val box: Box<TransactionSmsBox> = boxStore.boxFor(TransactionSmsBox::class.java)

    /**
     * Deletes every stored SMS row synchronously on the calling thread; any exception is printed
     * and swallowed, so the caller gets no signal that the delete did not happen.
     */
    fun clearAllMessages() {
        try {
            box.removeAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Upserts the list by smsId and returns at once; the writes happen later on an IO coroutine,
     * so a read made right after this call may not see them yet.
     */
    fun saveTransactions(list: List<TransactionSmsBox>) {
        try {
            // A new CoroutineScope is created for each call and not kept, so no caller can cancel
            // or await the launched work.
            CoroutineScope(Dispatchers.IO).launch {
                // awaitCallInTx runs the whole loop as one write transaction, so the list is
                // committed together; if any item throws, none of the list is stored.
                boxStore.awaitCallInTx {
                    // Each item needs a non-null smsId that toLong() can convert; a null smsId
                    // throws and aborts the whole transaction.
                    list.forEach { transaction ->
                        box.query().equal(TransactionSmsBox_.smsId, transaction.smsId!!.toLong())
                            .build().findFirst()?.let {
                                // Copying the stored row's id makes put() overwrite that row
                                // rather than store the message a second time. Example: smsId 42
                                // already stored under id 7, so the incoming object takes id 7 and
                                // replaces it.
                                transaction.id = it.id
                            }
                        box.put(transaction)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the given message as hidden by setting its hide field to 0, which the visibility
     * condition of every read excludes; it runs asynchronously, the same way as saveTransactions.
     */
    fun hideTransactions(entity: TransactionSmsBox) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                boxStore.awaitCallInTx {
                    // Looks up a stored row with the same smsId; hide is changed only when such a
                    // row exists, but the entity is put either way.
                    val data = box.query().equal(TransactionSmsBox_.smsId, entity.smsId!!.toLong()).build().findFirst()
                    data?.let {
                        entity.hide = 0
                    }
                    // Writes the passed entity with the id it already carries; the found row's id
                    // is not copied onto it as in saveTransactions.
                    box.put(entity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one ObjectBox query from the filter. Each filter group starts a condition of its own,
     * and ObjectBox ANDs separate conditions; or() combines only the previous condition with the
     * next, so the options inside a group are joined with or(). Example: searchKey "rent" with DEBIT
     * and CREDIT flagged gives body contains "rent" AND (type DEBIT OR type CREDIT).
     */
    fun getTransactions(smsFilter: SmsFilter): PagingSource<Int, TransactionSmsBox> {
        // Tracks whether any condition has been added yet, so the date range knows whether it
        // needs and() first. A leading and() with nothing before it would not form a valid
        // condition.
        var isConditionApplied = false
        // The base condition keeps only visible rows (hide null or 1) and sorts them newest
        // smsDateTime first; each filter condition below is added after it and ANDed with it.
        var query =
            box.query(TransactionSmsBox_.hide.isNull().or(TransactionSmsBox_.hide.equal(1)))
                .orderDesc(TransactionSmsBox_.smsDateTime)
        // A blank or whitespace-only search key adds no condition, so every visible row stays in.
        if (smsFilter.searchKey.isNotBlank()) {
            // Case-insensitive substring match on the message body, so a search for "rent" also
            // matches a body containing "Rent".
            query = query.contains(
                TransactionSmsBox_.smsBody,
                smsFilter.searchKey,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            isConditionApplied = true
        }
        // An empty list skips the group; a non-empty list with no option flagged adds no condition
        // either, but still sets isConditionApplied.
        if (smsFilter.transactionTypeList.isNotEmpty()) {
            // the first selected option starts the group, later ones are OR-ed to it
            var selectedCount = 0
            smsFilter.transactionTypeList.forEachIndexed { _, filterOption ->
                if (filterOption.flag) {
                    if (selectedCount == 0) {
                        query = query.equal(
                            TransactionSmsBox_.transactionTypeEnum,
                            filterOption.key,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                    } else {
                        // or() links this equality only to the one just added, so the options in
                        // this group are OR-ed together. Example: DEBIT then CREDIT flagged gives
                        // type DEBIT OR type CREDIT.
                        query = query.or().equal(
                            TransactionSmsBox_.transactionTypeEnum,
                            filterOption.key,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                    }
                    selectedCount++
                }
            }
            isConditionApplied = true
        }
        // The category group is built the same way as the type group and is matched
        // case-insensitively against transactionCategory.
        if (smsFilter.categoriesList.isNotEmpty()) {
            var selectedCount = 0
            smsFilter.categoriesList.forEachIndexed { _, filterOption ->
                if (filterOption.flag) {
                    if (selectedCount == 0) {
                        query = query.equal(
                            TransactionSmsBox_.transactionCategory,
                            filterOption.key,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                    } else {
                        query = query.or().equal(
                            TransactionSmsBox_.transactionCategory,
                            filterOption.key,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                    }
                    selectedCount++
                }
            }
            isConditionApplied = true
        }
        // The source group matches against transactionModeEnum. Example: UPI and NEFT flagged
        // gives mode UPI OR mode NEFT, ANDed with the other groups.
        if (smsFilter.transactionSourceList.isNotEmpty()) {
            var selectedCount = 0
            smsFilter.transactionSourceList.forEachIndexed { _, filterOption ->
                if (filterOption.flag) {
                    if (selectedCount == 0) {
                        query = query.equal(
                            TransactionSmsBox_.transactionModeEnum,
                            filterOption.key,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                    } else {
                        query = query.or().equal(
                            TransactionSmsBox_.transactionModeEnum,
                            filterOption.key,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                    }
                    selectedCount++
                }
            }
            isConditionApplied = true
        }
        // The date range applies only when both bounds are set, and a single bound is ignored.
        // Both ends are inclusive, so a row stamped exactly at endTimestamp is kept.
        if (smsFilter.startTimestamp != null && smsFilter.endTimestamp != null) {
            if (isConditionApplied) {
                query = query.and()
            }
            query = query.greaterOrEqual(TransactionSmsBox_.smsDateTime, smsFilter.startTimestamp!!)
                .lessOrEqual(TransactionSmsBox_.smsDateTime, smsFilter.endTimestamp!!)
        }
        // The built query goes to ObjectBoxDataSource, and its factory is converted and invoked
        // once, so each call returns a new PagingSource bound to this filter.
        return ObjectBoxDataSource.Factory(query.build()).asPagingSourceFactory().invoke()
    }


    /**
     * Emits one list of at most max visible rows, newest first, and then completes; find(0, max)
     * means offset 0 and a limit of max, and use closes the query.
     */
    suspend fun getRecentTransactions(max: Long): Flow<List<TransactionSmsBox>> =
        flow {
            emit(
                box.query(TransactionSmsBox_.hide.isNull().or(TransactionSmsBox_.hide.equal(1)))
                    .orderDesc(TransactionSmsBox_.smsDateTime)
                    .build().use { it.find(0, max) }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Sums transactionAmt over visible DEBIT rows that also match the filter and emits a single
     * Double on Dispatchers.IO. A null amount counts as 0.0: amounts 100.0, null and 50.5 give
     * 150.5, and no matching rows give 0.0.
     */
    suspend fun getTotalDebitAmount(smsFilter: SmsFilter): Flow<Double> {
        return flow {
            var isConditionApplied = false
            var query =
                box.query(TransactionSmsBox_.hide.isNull().or(TransactionSmsBox_.hide.equal(1)))
            query = query.equal(
                TransactionSmsBox_.transactionTypeEnum,
                TransactionTypeEnum.DEBIT.key,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            if (smsFilter.searchKey.isNotBlank()) {
                // An explicit and() joins the search condition to the fixed DEBIT condition; the
                // groups below rely on the builder combining conditions with AND by default.
                query = query.and()
                query = query.contains(
                    TransactionSmsBox_.smsBody,
                    smsFilter.searchKey,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                isConditionApplied = true
            }
            // A flagged CREDIT option here is joined with or() to the type group, not to the fixed
            // DEBIT condition; the group is ANDed with DEBIT, as getTransactions combines groups, so
            // it cannot widen the result beyond debits.
            if (smsFilter.transactionTypeList.isNotEmpty()) {
                var selectedCount = 0
                smsFilter.transactionTypeList.forEachIndexed { _, filterOption ->
                    if (filterOption.flag) {
                        if (selectedCount == 0) {
                            query = query.equal(
                                TransactionSmsBox_.transactionTypeEnum,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        } else {
                            query = query.or().equal(
                                TransactionSmsBox_.transactionTypeEnum,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        }
                        selectedCount++
                    }
                }
                isConditionApplied = true
            }
            if (smsFilter.categoriesList.isNotEmpty()) {
                var selectedCount = 0
                smsFilter.categoriesList.forEachIndexed { _, filterOption ->
                    if (filterOption.flag) {
                        if (selectedCount == 0) {
                            query = query.equal(
                                TransactionSmsBox_.transactionCategory,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        } else {
                            query = query.or().equal(
                                TransactionSmsBox_.transactionCategory,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        }
                        selectedCount++
                    }
                }
                isConditionApplied = true
            }
            if (smsFilter.transactionSourceList.isNotEmpty()) {
                var selectedCount = 0
                smsFilter.transactionSourceList.forEachIndexed { _, filterOption ->
                    if (filterOption.flag) {
                        if (selectedCount == 0) {
                            query = query.equal(
                                TransactionSmsBox_.transactionModeEnum,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        } else {
                            query = query.or().equal(
                                TransactionSmsBox_.transactionModeEnum,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        }
                        selectedCount++
                    }
                }
                isConditionApplied = true
            }
            if (smsFilter.startTimestamp != null && smsFilter.endTimestamp != null) {
                // Unlike getTransactions, and() is added here without checking isConditionApplied,
                // because the fixed DEBIT condition always comes before the range.
                query = query.and()
                query =
                    query.greaterOrEqual(
                        TransactionSmsBox_.smsDateTime,
                        smsFilter.startTimestamp!!
                    )
                        .lessOrEqual(TransactionSmsBox_.smsDateTime, smsFilter.endTimestamp!!)
            }
            val data = query.build().use { it.find() }
            var totalAmount = 0.0
            data.forEach { transaction -> totalAmount += (transaction.transactionAmt ?: 0.0) }
            // Closes the builder once the sum is done, before emitting; use() closes the built query.
            query.close()
            emit(totalAmount)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Mirrors getTotalDebitAmount with CREDIT as the fixed type; only that type constant differs,
     * so a change to the filter logic has to be made in both methods.
     */
    suspend fun getTotalCreditAmount(smsFilter: SmsFilter): Flow<Double> {
        return flow {
            var isConditionApplied = false
            var query =
                box.query(TransactionSmsBox_.hide.isNull().or(TransactionSmsBox_.hide.equal(1)))
            query = query.equal(
                TransactionSmsBox_.transactionTypeEnum,
                TransactionTypeEnum.CREDIT.key,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            if (smsFilter.searchKey.isNotBlank()) {
                query = query.and()
                query = query.contains(
                    TransactionSmsBox_.smsBody,
                    smsFilter.searchKey,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                isConditionApplied = true
            }
            if (smsFilter.transactionTypeList.isNotEmpty()) {
                var selectedCount = 0
                smsFilter.transactionTypeList.forEachIndexed { _, filterOption ->
                    if (filterOption.flag) {
                        if (selectedCount == 0) {
                            query = query.equal(
                                TransactionSmsBox_.transactionTypeEnum,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        } else {
                            query = query.or().equal(
                                TransactionSmsBox_.transactionTypeEnum,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        }
                        selectedCount++
                    }
                }
                isConditionApplied = true
            }
            if (smsFilter.categoriesList.isNotEmpty()) {
                var selectedCount = 0
                smsFilter.categoriesList.forEachIndexed { _, filterOption ->
                    if (filterOption.flag) {
                        if (selectedCount == 0) {
                            query = query.equal(
                                TransactionSmsBox_.transactionCategory,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        } else {
                            query = query.or().equal(
                                TransactionSmsBox_.transactionCategory,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        }
                        selectedCount++
                    }
                }
                isConditionApplied = true
            }
            if (smsFilter.transactionSourceList.isNotEmpty()) {
                var selectedCount = 0
                smsFilter.transactionSourceList.forEachIndexed { _, filterOption ->
                    if (filterOption.flag) {
                        if (selectedCount == 0) {
                            query = query.equal(
                                TransactionSmsBox_.transactionModeEnum,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        } else {
                            query = query.or().equal(
                                TransactionSmsBox_.transactionModeEnum,
                                filterOption.key,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        }
                        selectedCount++
                    }
                }
                isConditionApplied = true
            }
            if (smsFilter.startTimestamp != null && smsFilter.endTimestamp != null) {
                query = query.and()
                query =
                    query.greaterOrEqual(
                        TransactionSmsBox_.smsDateTime,
                        smsFilter.startTimestamp!!
                    )
                        .lessOrEqual(TransactionSmsBox_.smsDateTime, smsFilter.endTimestamp!!)
            }
            val data = query.build().use { it.find() }
            var totalAmount = 0.0
            data.forEach { transaction -> totalAmount += (transaction.transactionAmt ?: 0.0) }
            query.close()
            emit(totalAmount)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Totals visible rows per category within the optional date range and ignores the search key
     * and the type, category and source lists; debits and credits are added together because no
     * type condition is applied.
     */
    suspend fun getCategoriesTotal(smsFilter: SmsFilter): Flow<Map<String, Double>> {
        // Only these nine category keys are queried, so rows with any other category value are
        // left out of the totals.
        val listOfCategory = arrayOf(
            TransactionCategoryEnum.SHOPPING.key,
            TransactionCategoryEnum.FOOD.key,
            TransactionCategoryEnum.EDUCATION.key,
            TransactionCategoryEnum.FINANCE.key,
            TransactionCategoryEnum.ENTERTAINMENT.key,
            TransactionCategoryEnum.HEALTH_AND_WELLNESS.key,
            TransactionCategoryEnum.TRAVEL.key,
            TransactionCategoryEnum.BANK.key,
            TransactionCategoryEnum.OTHER.key
        )
        return flow {
            var query =
                box.query(TransactionSmsBox_.hide.isNull().or(TransactionSmsBox_.hide.equal(1)))
            // The trailing and() joins the range to the in() condition added next; with no range,
            // in() follows the base condition directly.
            if (smsFilter.startTimestamp != null && smsFilter.endTimestamp != null) {
                query =
                    query.greaterOrEqual(
                        TransactionSmsBox_.smsDateTime,
                        smsFilter.startTimestamp!!
                    )
                        .lessOrEqual(TransactionSmsBox_.smsDateTime, smsFilter.endTimestamp!!)
                        .and()
            }
            // in() keeps only rows whose category equals one of the listed keys, ignoring case.
            query = query.`in`(
                TransactionSmsBox_.transactionCategory,
                listOfCategory,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            // The map keys are the stored category strings, so stored values that differ only in
            // case become separate entries, and a category with no rows is absent instead of 0.0.
            // Example: two rows in one category with 20.0 and 30.0 give that category 50.0.
            val data = query.build().use { it.find() }
                .groupBy { it.transactionCategory ?: "" }.mapValues { entry ->
                    entry.value.sumOf { it.transactionAmt ?: 0.0 }
                }
            query.close()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Builds one DashboardPaymentType for each payment mode found among visible rows of the four
     * listed modes, with separate debit and credit sums, within the optional date range; the other
     * filter fields are ignored.
     */
    suspend fun getPaymentTypeTotal(
        smsFilter: SmsFilter
    ): Flow<List<DashboardPaymentType>> {
        val listOfPaymentType = arrayOf(
            TransactionModeEnum.UPI.key,
            TransactionModeEnum.SIP.key,
            TransactionModeEnum.NEFT.key,
            TransactionModeEnum.OTHER.key
        )
        return flow {
            var query =
                box.query(TransactionSmsBox_.hide.isNull().or(TransactionSmsBox_.hide.equal(1)))
            // in() adds its condition to this same builder, which is why the returned value does
            // not have to be reassigned.
            query.`in`(
                TransactionSmsBox_.transactionModeEnum,
                listOfPaymentType,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            // Here and() comes before the range, joining it to the in() condition above.
            if (smsFilter.startTimestamp != null && smsFilter.endTimestamp != null) {
                query =
                    query.and().greaterOrEqual(
                        TransactionSmsBox_.smsDateTime,
                        smsFilter.startTimestamp!!
                    )
                        .lessOrEqual(TransactionSmsBox_.smsDateTime, smsFilter.endTimestamp!!)
            }
            // Rows are grouped by their stored mode string, and a null mode falls under "Unknown".
            // The debit and credit sums compare transactionTypeEnum with ==, an exact,
            // case-sensitive match, so rows of any other type count toward neither sum. Example:
            // debits 200.0 and 100.0 with one credit of 50.0 give debitValue 300.0 and creditValue
            // 50.0.
            val data = query.build().use { it.find() }.groupBy { it.transactionModeEnum ?: "Unknown" }
                .map { entry ->
                    DashboardPaymentType(
                        name = entry.key,
                        debitValue = entry.value.filter { item ->
                            item.transactionTypeEnum == TransactionTypeEnum.DEBIT.key
                        }.sumOf { it.transactionAmt ?: 0.0 },
                        creditValue = entry.value.filter { item ->
                            item.transactionTypeEnum == TransactionTypeEnum.CREDIT.key
                        }.sumOf { it.transactionAmt ?: 0.0 }
                    )
                }.filter {
                    // Drops modes whose debit and credit sums are both zero or less, for example a
                    // mode whose rows all have null amounts or a type other than DEBIT or CREDIT.
                    it.debitValue > 0.0 || it.creditValue > 0.0
                }
            query.close()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }
}
