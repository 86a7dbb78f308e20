/*
 * Binds paged SMS transaction records into rows that show a category icon, bank name, amount and
 * time, coloured by whether the transaction is a debit. The paging library supplies the items.
 * MessageComparator lets it match old and new pages by smsId and redraw a row only when its record
 * no longer equals the previous one. Each bind also reads the items directly above and below to
 * decide, by calendar day, whether the row's divider shows. Tapping a row hands the whole record
 * to onClick.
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
import com.fenretec.R
import com.fenretec.databinding.RowRecentTransactionBinding
import com.fenretec.objectbox.tables.TransactionSmsBox
import com.fenretec.util.TransactionTypeEnum
import com.fenretec.util.getCategoryIcon
import com.fenretec.util.getFormattedAmount
import com.fenretec.util.getFormattedDateTime
import com.fenretec.util.gone
import com.fenretec.util.removeTimeFromDate
import com.fenretec.util.setDebouncedClickListener
import com.fenretec.util.visible

class RecentTransactionsListAdapter(
    private val context: Context,
    private val onClick: (model: TransactionSmsBox) -> Unit
) : PagingDataAdapter<TransactionSmsBox, RecentTransactionsListAdapter.MyViewHolder>(MessageComparator) {

    object MessageComparator : DiffUtil.ItemCallback<TransactionSmsBox>() {
        override fun areItemsTheSame(oldItem: TransactionSmsBox, newItem: TransactionSmsBox): Boolean {
            // Identity rests on smsId alone, so two records sharing an smsId count as the same row
            // even if other fields differ.
            return oldItem.smsId == newItem.smsId
        }

        override fun areContentsTheSame(oldItem: TransactionSmsBox, newItem: TransactionSmsBox): Boolean {
            // Whether a row is redrawn depends on which fields TransactionSmsBox equality
            // compares.
            return oldItem == newItem
        }
    }

    class MyViewHolder(val binding: RowRecentTransactionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(RowRecentTransactionBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = getItem(position)

        // Reading the neighbours through getItem also counts as an access for paging.
        val itemAbove = if (position > 0) {
            getItem(position - 1)
        } else {
            null
        }

        // itemCount - 1 is the last index, so the last row never has an item below it.
        val itemBelow = if (position < itemCount - 1) {
            getItem(position + 1)
        } else {
            null
        }

        val model = getItem(position)
        // getItem can return null for a placeholder that is not loaded yet, and such a row is left
        // unbound.
        if(model != null) {
            val binding = holder.binding

            // Check if the current item's date differs from its neighbours' dates; a missing neighbour counts as different
            val currentDate = removeTimeFromDate(currentItem?.smsDateTime)
            val dateAbove = itemAbove?.let { removeTimeFromDate(it.smsDateTime) }
            val dateBelow = itemBelow?.let { removeTimeFromDate(it.smsDateTime) }
            val differsFromAbove = dateAbove == null || currentDate != dateAbove
            val differsFromBelow = dateBelow == null || currentDate != dateBelow


            // Taken together, the four branches show the divider exactly when the row below falls
            // on the same day, whatever the row above holds. For example, with three rows on one
            // day followed by a row on another day, the first two rows show a divider and the
            // third hides it. The last row in the list has nothing below it and always hides its
            // divider.
            if (differsFromAbove && differsFromBelow) {
                binding.divider.gone()
            } else if(differsFromAbove) {
                binding.divider.visible()
            } else if(differsFromBelow) {
                binding.divider.gone()
            } else {
                binding.divider.visible()
            }

            binding.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    getCategoryIcon(model.transactionCategory)
                )
            )
            // Any type value other than the DEBIT key, including an unrecognised one, gets the
            // color_variant_2 styling.
            if (model.transactionTypeEnum == TransactionTypeEnum.DEBIT.key) {
                binding.icon.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_variant_3))
                binding.amount.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_variant_3)))
            } else {
                binding.icon.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_variant_2))
                binding.amount.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_variant_2)))
            }
            // The pattern gives a 12-hour time with an AM/PM marker, followed by the day, short
            // month name and four-digit year.
            binding.date.text = getFormattedDateTime(model.smsDateTime, "hh:mm a, dd MMM yyyy")
            binding.heading.text = model.bankName
            binding.amount.text = getFormattedAmount(model.transactionAmt)
            binding.root.setDebouncedClickListener { onClick(model) }
        }
    }
}
