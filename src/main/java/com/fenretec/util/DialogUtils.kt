/*
 * Builds the app's short-lived UI: a connectivity snackbar, a blocking progress loader,
 * confirmation and message dialogs built on DialogxBuilder, and bottom sheets for transaction
 * detail, filtering and contact. The loader and dialog helpers take the instance returned by an
 * earlier call and hand it back unchanged while it is still showing. Callers should keep the
 * returned object and pass it in next time so copies do not stack. Each bottom sheet is shown
 * first, then bound, and is returned so the caller can dismiss it. The filter sheet edits the
 * SmsFilter it is given in place and passes that same object to FilterResult.onApply.
 */
package com.fenretec.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.fenretec.R
import com.fenretec.databinding.BottomsheetAboutUsBinding
import com.fenretec.databinding.BottomsheetFilterBinding
import com.fenretec.databinding.BottomsheetSmsDetailBinding
import com.fenretec.dialogx.Dialogx
import com.fenretec.dialogx.DialogxBuilder
import com.fenretec.objectbox.tables.TransactionSmsBox
import com.fenretec.ui.dashboard.adapter.FilterChipsAdapter
import com.fenretec.ui.dashboard.adapter.TransactionsChipsAdapter
import com.fenretec.ui.main.model.ChipTile
import com.fenretec.ui.smsutil.model.Option
import com.fenretec.ui.smsutil.model.SmsFilter

/**
 * Shows a short snackbar over the activity's content view, picking the back-online or offline text
 * from the flag.
 */
fun Activity.showNetworkStatus(hasNetwork: Boolean) {
    val msg = getString(if (hasNetwork) R.string.you_are_back_online else R.string.you_are_offline)

    // Get root view from the Activity
    val rootView = findViewById<View>(android.R.id.content)!!

    // Show Snackbar
    val snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT)
    // The background is set to the primary colour and the text to white. The safe cast below skips
    // recolouring if the Material text view is not a TextView.
    snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary_800))
    val snackView = snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text)
    (snackView as? TextView)?.setTextColor(Color.WHITE)

    snackbar.show()
}

/**
 * Returns previousLoader untouched while it is still showing; otherwise it builds and shows a new
 * loader. Keep the result to dismiss it later and to pass in on the next call.
 */
fun Activity.showProgressDialog(previousLoader: AppCompatDialog?, title: String = getString(R.string.please_wait)): AppCompatDialog {
    return if(previousLoader==null || previousLoader.isShowing==false) {
        val loaderDialog = AppCompatDialog(this, R.style.AppTheme_Dialogx)
        loaderDialog.setContentView(R.layout.loader_layout)
        loaderDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Both cancel paths are disabled, so only code can close the loader.
        loaderDialog.setCanceledOnTouchOutside(false)
        loaderDialog.setCancelable(false)
        // create() runs before findViewById so the content view is installed and the message
        // TextView can be found to receive the title.
        loaderDialog.create()
        loaderDialog.findViewById<TextView>(R.id.message)?.text = title
        loaderDialog.show()
        loaderDialog
    } else previousLoader
}

/**
 * Confirmation dialog with a fixed Cancel negative button. Both buttons only dismiss, so callers
 * attach real actions through the returned builder.
 */
fun Context.confirmAction(
    message: String,
    positiveButton: String = getString(android.R.string.ok),
    previousDialog: DialogxBuilder?
): DialogxBuilder {
    // While the earlier dialog is still visible it is returned as is, and no second one opens.
    if (previousDialog != null && previousDialog.instance.isShowing) {
        return previousDialog
    }
    val builder = DialogxBuilder(this).apply {
        title = getString(R.string.app_name)
        this.message = message
        this.type = Dialogx.Type.CONFIRMATION
        cancelable = false
        setNegativeButton(getString(android.R.string.cancel)) {
            it.dismiss()
        }
        setPositiveButton(positiveButton) {
            it.dismiss()
        }
    }
    // The builder is returned rather than the shown dialog, so callers can reach instance and pass
    // it back as previousDialog.
    builder.build().show()
    return builder
}


/**
 * Same flow as the overload above, but the caller supplies the negative button label.
 */
fun Context.confirmAction(
    message: String,
    positiveButton: String,
    negativeButton: String,
    previousDialog: DialogxBuilder?
): DialogxBuilder {
    if (previousDialog != null && previousDialog.instance.isShowing) {
        return previousDialog
    }
    val builder = DialogxBuilder(this).apply {
        title = getString(R.string.app_name)
        this.message = message
        this.type = Dialogx.Type.CONFIRMATION
        cancelable = false
        setNegativeButton(negativeButton) {
            it.dismiss()
        }
        setPositiveButton(positiveButton) {
            it.dismiss()
        }
    }
    builder.build().show()
    return builder
}

/**
 * Shows a titled message. It reuses previousDialog while that dialog is showing, and closes itself
 * after three seconds when the type is SUCCESS.
 */
fun Context.showMessage(title: String = getString(R.string.app_name), message: String, type: Dialogx.Type = Dialogx.Type.SUCCESS, previousDialog: DialogxBuilder?):DialogxBuilder {
    if (previousDialog != null && previousDialog.instance.isShowing) {
        return previousDialog
    }
    val builder = DialogxBuilder(this).apply {
        this.title = title
        this.message = message
        this.type = type
        // The positive label is empty, and the only action, "Okay", sits on the negative button
        // and dismisses.
        setPositiveButton("")
        setNegativeButton("Okay", onClick = {
            it.dismiss()
        })
        cancelable = true
    }
    builder.build().show()
    if(type==Dialogx.Type.SUCCESS) {
        // The delayed dismiss is posted on the main looper. It fires 3000 ms later even if the
        // user has already closed the dialog.
        Handler(Looper.getMainLooper()).postDelayed({
            builder.instance.dismiss()
        }, 3000)
    }
    return builder
}

/**
 * previousDialog is null here, so a fresh dialog always opens. The positive action is then set on
 * its instance, so tapping Yes dismisses the dialog and then runs confirm.
 */
fun Context.confirmDelete(confirm: ()-> Unit){
    confirmAction(getString(R.string.confirm_deletion), positiveButton = getString(R.string.yes),getString(android.R.string.cancel), null).let { dialog->
        dialog.instance.setPositiveAction { shownDialog->
            shownDialog.dismiss()
            confirm()
        }
    }
}

/**
 * Same pattern as confirmDelete, with a caller-chosen message and a Go back positive label.
 */
fun Context.confirmGoBack(@StringRes strRes: Int, confirm: ()-> Unit){
    confirmAction(getString(strRes), positiveButton = getString(R.string.go_back),getString(android.R.string.cancel), null).let { dialog->
        dialog.instance.setPositiveAction { shownDialog->
            shownDialog.dismiss()
            confirm()
        }
    }
}

/**
 * Builds the detail sheet's chip row in this order: category (always added, empty text when null),
 * then transaction mode, account, account name and merchant, each only when present.
 */
private fun Context.createChipList(binding: BottomsheetSmsDetailBinding, box: TransactionSmsBox) {
    val chipList = arrayListOf<ChipTile>()
    val catTile = ChipTile(
        icon = null,
        name = box.transactionCategory.orEmpty(),
    )
    chipList.add(catTile)

    // Only the four known mode keys add a chip. For example, UPI.key adds a chip named with that
    // key and the UPI icon, while any other value adds none.
    if(box.transactionModeEnum==TransactionModeEnum.NEFT.key)
        chipList.add(ChipTile(name = TransactionModeEnum.NEFT.key, icon= R.drawable.ic_type_neft ))
    else if(box.transactionModeEnum==TransactionModeEnum.SIP.key)
        chipList.add(ChipTile(name = TransactionModeEnum.SIP.key, icon= R.drawable.ic_type_sip ))
    else if(box.transactionModeEnum==TransactionModeEnum.UPI.key)
        chipList.add(ChipTile(name = TransactionModeEnum.UPI.key, icon= R.drawable.ic_type_upi ))
    else if(box.transactionModeEnum==TransactionModeEnum.OTHER.key)
        chipList.add(ChipTile(name = TransactionModeEnum.OTHER.key, icon= R.drawable.ic_common_other ))

    // An account chip needs a non-null accountNo. For example, CARD with accountNo "1234" gives
    // "Card XX 1234"; an unknown account type adds nothing.
    if(box.accountNo!=null && box.accountTypeEnum==AccountTypeEnum.WALLET.key)
        chipList.add(ChipTile(name = "Wallet " + box.accountNo, icon= R.drawable.ic_common_wallet ))
    else if(box.accountNo!=null && box.accountTypeEnum==AccountTypeEnum.CARD.key)
        chipList.add(ChipTile(name = "Card XX " + box.accountNo, icon= R.drawable.ic_common_card ))
    else if(box.accountNo!=null && box.accountTypeEnum==AccountTypeEnum.ACCOUNT.key)
        chipList.add(ChipTile(name = "A/C " + box.accountNo, icon= R.drawable.ic_common_account ))

    if(!box.accountName.isNullOrBlank())
        chipList.add(ChipTile(name = box.accountName.orEmpty(), icon= R.drawable.ic_common_account_name ))
    if(!box.merchant.isNullOrBlank())
        chipList.add(ChipTile(name = box.merchant.orEmpty(), icon= R.drawable.ic_common_merchant ))

    binding.transactionsRow.chipRecycler.layoutManager = FlexboxLayoutManager(this).apply {
        flexDirection = FlexDirection.ROW  // Lay items out in a row
        flexWrap = FlexWrap.WRAP      // Allow wrapping to a second row
        justifyContent = JustifyContent.FLEX_START  // Align items to the start of the row
    }
    // The chip click handler is empty, so the chips are display-only here.
    binding.transactionsRow.chipRecycler.adapter = TransactionsChipsAdapter(binding.transactionsRow.chipRecycler.context, chipList) {
    }
}

/**
 * Opens a bottom sheet for one transaction: amount, sender, category icon, chips and SMS body.
 * onDelete receives the same box instance.
 */
fun Context.showTransactionDetailBS(
    sms: TransactionSmsBox,
    hideButtons: Boolean = false,
    onDelete: (TransactionSmsBox) -> Unit
): BottomSheetDialog {
    val bottomSheetDialog = BottomSheetDialog(this, R.style.AppTheme_BottomSheet)
    bottomSheetDialog.setCancelable(true)

    val binding = BottomsheetSmsDetailBinding.inflate(LayoutInflater.from(this))
    bottomSheetDialog.setContentView(binding.root)
    bottomSheetDialog.setDismissWithAnimation(true)
    // The sheet is shown before its views are filled, and all binding below happens on the already
    // visible sheet.
    bottomSheetDialog.show()
    bottomSheetDialog.setCancelable(true)

    // Set Transaction Details
    with(binding.transactionsRow) {
        amount.text = getFormattedAmount(sms.transactionAmt)
        heading.text = sms.smsSender
        icon.setImageDrawable(ContextCompat.getDrawable(this@showTransactionDetailBS, getCategoryIcon(sms.transactionCategory)))

        // Only DEBIT gets color_variant_3 on the icon tint and amount. Every other type, including
        // unknown keys, gets color_variant_2.
        if (sms.transactionTypeEnum == TransactionTypeEnum.DEBIT.key) {
            icon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@showTransactionDetailBS, R.color.color_variant_3))
            amount.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@showTransactionDetailBS, R.color.color_variant_3)))
        } else {
            icon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@showTransactionDetailBS, R.color.color_variant_2))
            amount.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@showTransactionDetailBS, R.color.color_variant_2)))
        }
    }

    createChipList(binding, sms)

    // Display SMS Body
    binding.smsBody.text = sms.smsBody.withPlaceholder()

    // Set Button Actions
    binding.btnCancel.setDebouncedClickListener { bottomSheetDialog.dismiss() }
    // Delete calls onDelete without dismissing, so the caller closes the sheet through the
    // returned dialog.
    binding.btnDelete.setDebouncedClickListener { onDelete(sms) }

    // Conditional Button Visibility
    if (hideButtons) binding.buttonView.gone() else binding.buttonView.visible()

    return bottomSheetDialog
}


/**
 * Shows the custom date row only for SELECT_DATES. With force set, it first resets the range to
 * the LAST_7_DAY period. The row's text is then filled from the filter's current timestamps.
 */
private fun BottomsheetFilterBinding.handleCustomDate(filter: SmsFilter, dateType: String?, force: Boolean = false){
    if(dateType==DurationTypeEnum.SELECT_DATES.key) {
        if (force) {
            val period = getStartEndTimeByDuration(DurationTypeEnum.LAST_7_DAY.key)
            filter.startTimestamp = period?.first
            filter.endTimestamp = period?.second
        }
        customDateView.visible()
        date.text = getFormattedDate(filter.startTimestamp)+" - "+ getFormattedDate(filter.endTimestamp)
    } else {
        customDateView.gone()
    }
}

/**
 * Filter sheet over copyFilter. Chip toggles, the duration menu and the date picker all write into
 * that one object. Apply hands it to onResult as is, and Reset only signals onReset.
 */
fun Context.showFilterBS(
    copyFilter: SmsFilter,
    onResult: FilterResult
): BottomSheetDialog {

    // Writes the toggled chip back into the list entry with the same uuid. A chip with no match
    // (index -1) is ignored.
    val categoryCallback : (Option)-> Unit = { chip->
        val index = copyFilter.categoriesList.indexOfFirst { it.uuid == chip.uuid }
        if (index != -1) copyFilter.categoriesList[index] = chip
    }
    val categoryAdapter = FilterChipsAdapter(this,copyFilter.categoriesList,categoryCallback)

    val typeCallback: (Option) -> Unit = { chip ->
        val index = copyFilter.transactionTypeList.indexOfFirst { it.uuid == chip.uuid }
        if (index != -1) copyFilter.transactionTypeList[index] = chip
    }
    val typeAdapter = FilterChipsAdapter(this,copyFilter.transactionTypeList,typeCallback)

    val sourceCallback: (Option) -> Unit = { chip ->
        val index = copyFilter.transactionSourceList.indexOfFirst { it.uuid == chip.uuid }
        if (index != -1) copyFilter.transactionSourceList[index] = chip
    }
    val sourceAdapter = FilterChipsAdapter(this,copyFilter.transactionSourceList,sourceCallback)

    val bottomSheetDialog = BottomSheetDialog(this, R.style.AppTheme_BottomSheet)
    bottomSheetDialog.setCancelable(true)

    val binding = BottomsheetFilterBinding.inflate(LayoutInflater.from(this))
    bottomSheetDialog.setContentView(binding.root)
    bottomSheetDialog.setDismissWithAnimation(true)
    bottomSheetDialog.show()
    bottomSheetDialog.setCancelable(true)

    binding.dateFilterTxt.text = copyFilter.dateTypeEnum
    binding.dateFilterView.setDebouncedClickListener {
        // The chosen key is stored as the filter's date type and shown as the label text.
        showMoreOptions(MoreOptionType.DURATION_SELECTION_ALL, binding.dateFilterView, 25, 85) { key ->
            copyFilter.dateTypeEnum = key
            binding.dateFilterTxt.text = key
            // Preset durations compute their own start and end. A null period leaves both
            // timestamps null. SELECT_DATES keeps the current range until the call below.
            if(key!=DurationTypeEnum.SELECT_DATES.key ){
                val period = getStartEndTimeByDuration(key)
                copyFilter.startTimestamp = period?.first
                copyFilter.endTimestamp = period?.second
            }

            // The key is read back from the label with force true. So choosing SELECT_DATES from
            // the menu seeds the range with the last 7 days before the row is shown.
            binding.handleCustomDate(copyFilter, binding.dateFilterTxt.getTextOrNull(), true)
        }
    }


    binding.customDateView.setDebouncedClickListener {
        val dateRange = getDateRange(TimeUnit.YEAR,10)
        // The current range seeds the picker. A picked range replaces both timestamps and
        // refreshes the row text.
        openDateRangePicker(activity = this, force = true, allowFuture = true, selectionRange = androidx.core.util.Pair(copyFilter.startTimestamp!!,copyFilter.endTimestamp!!),
            minEpoch = dateRange.first, maxEpoch = dateRange.second) { start, end ->
            copyFilter.startTimestamp = start.time
            copyFilter.endTimestamp = end.time
            binding.date.text = getFormattedDate(copyFilter.startTimestamp)+" - "+ getFormattedDate(copyFilter.endTimestamp)
        }
    }

    // Force is true only when the label is not SELECT_DATES, and in that case the row is just
    // hidden. So on opening, a saved custom range is shown unchanged.
    binding.handleCustomDate(copyFilter, binding.dateFilterTxt.getTextOrNull(), binding.dateFilterTxt.getTextOrNull()!=DurationTypeEnum.SELECT_DATES.key)

    binding.btnApplyFilter.setDebouncedClickListener {
        // The sheet is not dismissed here. Closing it after apply or reset is left to the caller.
        onResult.onApply(copyFilter)
    }

    binding.btnResetFilter.setDebouncedClickListener {
        onResult.onReset()
    }

    binding.paymentTypeRecycler.layoutManager = FlexboxLayoutManager(this).apply {
        flexDirection = FlexDirection.ROW  // Lay items out in a row
        flexWrap = FlexWrap.WRAP      // Allow wrapping to a second row
        justifyContent = JustifyContent.FLEX_START  // Align items to the start of the row
    }
    binding.paymentTypeRecycler.adapter = typeAdapter

    binding.categoriesRecycler.layoutManager = FlexboxLayoutManager(this).apply {
        flexDirection = FlexDirection.ROW  // Lay items out in a row
        flexWrap = FlexWrap.WRAP      // Allow wrapping to a second row
        justifyContent = JustifyContent.FLEX_START  // Align items to the start of the row
    }
    binding.categoriesRecycler.adapter = categoryAdapter

    binding.paymentModeRecycler.layoutManager = FlexboxLayoutManager(this).apply {
        flexDirection = FlexDirection.ROW  // Lay items out in a row
        flexWrap = FlexWrap.WRAP      // Allow wrapping to a second row
        justifyContent = JustifyContent.FLEX_START  // Align items to the start of the row
    }
    binding.paymentModeRecycler.adapter = sourceAdapter


    return bottomSheetDialog
}

/**
 * Contact sheet whose button runs contactCallback and leaves the sheet open. The returned dialog
 * lets the caller close it.
 */
fun Context.showContactUsBS(contactCallback: ()-> Unit): BottomSheetDialog {
    val bottomSheetDialog = BottomSheetDialog(this, R.style.AppTheme_BottomSheet)
    bottomSheetDialog.setCancelable(true)

    val binding = BottomsheetAboutUsBinding.inflate(LayoutInflater.from(this))
    bottomSheetDialog.setContentView(binding.root)
    bottomSheetDialog.setDismissWithAnimation(true)
    bottomSheetDialog.show()
    bottomSheetDialog.setCancelable(true)

    binding.contactBtn.setDebouncedClickListener {
        contactCallback()
    }

    return bottomSheetDialog
}
