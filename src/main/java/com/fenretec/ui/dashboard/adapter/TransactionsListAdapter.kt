/*
 * Binds paged, SMS-derived transaction records into list rows, grouping consecutive rows by
 * calendar day or, in recent mode, showing each row flat with its full date and time.
 * onBindViewHolder compares each item's day key with its neighbours to choose a rounded background
 * and whether to show a day header. It then colours the icon and amount by debit or credit, fills
 * the text, and builds a chip row through createChipList, which feeds a nested wrapping flexbox
 * list. MessageComparator lets the paging library match rows by smsId, and taps reach onClick
 * through a debounced listener.
 */
package com.fenretec.ui.dashboard.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.fenretec.R
import com.fenretec.databinding.RowTransactionBinding
import com.fenretec.objectbox.tables.TransactionSmsBox
import com.fenretec.ui.main.model.ChipTile
import com.fenretec.util.AccountTypeEnum
import com.fenretec.util.getFormattedAmount
import com.fenretec.util.getCategoryIcon
import com.fenretec.util.removeTimeFromDate
import com.fenretec.util.getDayOfWeek
import com.fenretec.util.getFormattedDate
import com.fenretec.util.getFormattedTime
import com.fenretec.util.getFormattedDateTime
import com.fenretec.util.TransactionModeEnum
import com.fenretec.util.TransactionTypeEnum
import com.fenretec.util.gone
import com.fenretec.util.visible
import com.fenretec.util.setDebouncedClickListener

/**
 * recent switches off day grouping and headers; onClick receives the record bound to the tapped
 * row.
 */
class TransactionsListAdapter(private val context: Context, private val recent: Boolean = false, private val onClick: (transaction: TransactionSmsBox) -> Unit) :
    PagingDataAdapter<TransactionSmsBox, TransactionsListAdapter.MyViewHolder>(MessageComparator) {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(RowTransactionBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The item is read again below; any of these getItem calls may be null for an unloaded
        // placeholder, and each one tells Paging about the access, so neighbour lookups can also
        // trigger page loads.
        val item = getItem(position)


        val prevItem = if (position > 0) getItem(position - 1) else null
        // The last position has no next item, so it always counts as the last row of its day.
        val nextItem = if (position < itemCount - 1) getItem(position + 1) else null
        // A null item skips all binding, so the holder keeps whatever it showed before.
        getItem(position)?.let {
            val binding = holder.binding

            val currentDateKey = removeTimeFromDate(item?.smsDateTime)
            val prevDateKey = prevItem?.let { removeTimeFromDate(it.smsDateTime) }
            val nextDateKey = nextItem?.let { removeTimeFromDate(it.smsDateTime) }

            // Whether this item starts / ends its day group
            val isFirstOfDay = prevDateKey == null || currentDateKey != prevDateKey
            // For example, rows dated Mon, Mon, Tue give first row isFirstOfDay=true and
            // isLastOfDay=false, second false/true, third true/true. A null date key on both sides
            // compares equal and joins the group.
            val isLastOfDay = nextDateKey == null || currentDateKey != nextDateKey

            if (!recent) {
                // A day with one row gets the single background and no divider, and so does the
                // last row of a group, so no line is drawn below a group's final row.
                if (isFirstOfDay && isLastOfDay) {
                    binding.parent.setBackgroundResource(R.drawable.bg_list_single_middle)
                    binding.divider.gone()
                } else if (isFirstOfDay) {
                    binding.parent.setBackgroundResource(R.drawable.bg_list_top)
                    binding.divider.visible()
                } else if (isLastOfDay) {
                    binding.parent.setBackgroundResource(R.drawable.bg_list_bottom)
                    binding.divider.gone()
                } else {
                    binding.parent.setBackgroundResource(R.drawable.bg_list_middle)
                    binding.divider.visible()
                }

                if (isFirstOfDay) {
                    // A null date key falls back to 0 for the weekday lookup.
                    binding.day.text = "${getDayOfWeek(currentDateKey ?: 0)}, "
                    binding.time.text = getFormattedDate(item?.smsDateTime)
                    binding.dateView.visible()
                } else {
                    binding.dateView.gone()
                }

                binding.timeTxt.text = getFormattedTime(item?.smsDateTime)
            } else {
                binding.timeTxt.text = getFormattedDateTime(item?.smsDateTime)
                binding.dateView.gone()
                binding.divider.visible()
            }

            // The category may be null; getCategoryIcon decides the fallback drawable.
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, getCategoryIcon(it.transactionCategory)))

            // Only an exact match on the DEBIT key gets color_variant_3; every other type,
            // including null, gets color_variant_2.
            if (it.transactionTypeEnum == TransactionTypeEnum.DEBIT.key) {
                binding.icon.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_variant_3))
                binding.amount.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.color_variant_3
                        )
                    )
                )
            } else {
                binding.icon.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_variant_2))
                binding.amount.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.color_variant_2
                        )
                    )
                )
            }

            //Text
            binding.smsSender.text = it.smsSender
            // The heading shows the raw SMS body, not a parsed description.
            binding.heading.text = it.smsBody
            binding.amount.text = getFormattedAmount(it.transactionAmt)

            //Chips
            createChipList(holder, it)

            // Click Listener
            binding.parent.setDebouncedClickListener { _ ->
                onClick.invoke(it)
            }
        }
    }

    /**
     * Chips go in a fixed order: category, mode, source account, account name, merchant. The
     * category chip is always present and has no icon; a null category gives it an empty label.
     */
    private fun createChipList(holder: MyViewHolder, transaction: TransactionSmsBox) {
        val chips = arrayListOf<ChipTile>()

        chips.add(ChipTile(null, transaction.transactionCategory ?: ""))
        // Mode
        when (transaction.transactionModeEnum) {
            // A mode matching none of these keys adds no mode chip.
            TransactionModeEnum.UPI.key -> chips.add(
                ChipTile(
                    R.drawable.ic_type_upi,
                    TransactionModeEnum.UPI.key
                )
            )

            TransactionModeEnum.NEFT.key -> chips.add(
                ChipTile(
                    R.drawable.ic_type_neft,
                    TransactionModeEnum.NEFT.key
                )
            )

            TransactionModeEnum.SIP.key -> chips.add(
                ChipTile(
                    R.drawable.ic_type_sip,
                    TransactionModeEnum.SIP.key
                )
            )

            // BANK reuses the NEFT icon with its own label.
            TransactionModeEnum.BANK.key -> chips.add(
                ChipTile(
                    R.drawable.ic_type_neft,
                    TransactionModeEnum.BANK.key
                )
            )

            TransactionModeEnum.OTHER.key -> chips.add(
                ChipTile(
                    R.drawable.ic_common_other,
                    TransactionModeEnum.OTHER.key
                )
            )
        }

        //Source Account
        transaction.accountNo?.let {
            // The account chip appears only when accountNo is non-null and the type matches one of
            // the three keys; for example a CARD with accountNo 1234 shows "Card XX 1234".
            when (transaction.accountTypeEnum) {
                AccountTypeEnum.WALLET.key -> chips.add(
                    ChipTile(
                        R.drawable.ic_common_wallet,
                        "Wallet $it"
                    )
                )
                AccountTypeEnum.CARD.key -> chips.add(ChipTile(R.drawable.ic_common_card, "Card XX $it"))
                AccountTypeEnum.ACCOUNT.key -> chips.add(ChipTile(R.drawable.ic_common_account, "A/C $it"))
            }
        }

        // Null, empty and whitespace-only names are skipped; the same rule applies to merchant
        // below.
        if (!transaction.accountName.isNullOrBlank()) {
            chips.add(ChipTile(R.drawable.ic_common_account_name, "${transaction.accountName}"))
        }
        if (!transaction.merchant.isNullOrBlank()) {
            chips.add(ChipTile(R.drawable.ic_common_merchant, "${transaction.merchant}"))
        }


        // Set up the Flexbox layout manager
        val layoutManager = FlexboxLayoutManager(context)
        // Chips flow left to right and wrap onto further lines when the row is full.
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START

        // A new layout manager and chip adapter are made on every bind, replacing those left by a
        // recycled row; the chip click callback does nothing.
        holder.binding.chips.layoutManager = layoutManager
        holder.binding.chips.adapter = TransactionsChipsAdapter(holder.binding.chips.context, chips) {}
    }

    /**
     * Exposes the binding so the adapter can reach row views without findViewById.
     */
    class MyViewHolder(val binding: RowTransactionBinding) : RecyclerView.ViewHolder(binding.root)

    object MessageComparator : DiffUtil.ItemCallback<TransactionSmsBox>() {
        /**
         * Rows are the same entry when their smsId matches, even if other fields changed.
         */
        override fun areItemsTheSame(oldItem: TransactionSmsBox, newItem: TransactionSmsBox) =
            oldItem.smsId == newItem.smsId


        /**
         * Contents use TransactionSmsBox's own equals, so any field difference it detects rebinds
         * the row.
         */
        override fun areContentsTheSame(oldItem: TransactionSmsBox, newItem: TransactionSmsBox) =
            oldItem == newItem
    }
}
