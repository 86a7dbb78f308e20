/*
 * Shows one row per payment type with its name, icon and two amounts, the larger of debit and
 * credit first. The adapter keeps its own list. addPaymentTypes replaces that list wholesale and
 * redraws every row, so callers hand over a full snapshot each time rather than individual
 * changes. Tapping a row passes the payment type's name to onClick.
 */
package com.fenretec.ui.dashboard.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenretec.R
import com.fenretec.databinding.RowDashboardPaymentTypesBinding
import com.fenretec.ui.main.model.DashboardPaymentType
import com.fenretec.util.getFormattedAmount
import com.fenretec.util.getPaymentTypeIcon
import com.fenretec.util.setDebouncedClickListener

class PaymentTypeAdapter(private val context: Context, private val onClick: (paymentType: String) -> Unit) : RecyclerView.Adapter<PaymentTypeAdapter.MyViewHolder>() {
    /**
     * Only addPaymentTypes changes this list; getItemCount and onBindViewHolder read it directly.
     */
    private val list: ArrayList<DashboardPaymentType> = arrayListOf()
    class MyViewHolder(val binding: RowDashboardPaymentTypesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(RowDashboardPaymentTypesBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(list.isNotEmpty()) {
            val model = list[holder.bindingAdapterPosition]
            val binding = holder.binding

            binding.name.text = model.name
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, getPaymentTypeIcon(model.name)))
            binding.root.setDebouncedClickListener { onClick(model.name) }

            // The comparison is strict, so when debit and credit are equal the else branch runs
            // and credit is shown first. For debit 500 and credit 200, heading1 shows 500 in
            // color_variant_3 and heading2 shows 200 in color_variant_2.
            if(model.debitValue > model.creditValue) {
                binding.heading1.text = getFormattedAmount(model.debitValue)
                binding.heading2.text = getFormattedAmount(model.creditValue)
                // Each branch sets both text colours and both arrow tints, so a recycled row never
                // keeps the colours of the row it showed before.
                binding.heading1.setTextColor(ContextCompat.getColor(context, R.color.color_variant_3))
                binding.heading2.setTextColor(ContextCompat.getColor(context, R.color.color_variant_2))
                binding.arrow1.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_variant_3))
                binding.arrow2.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_variant_2))
            } else {
                binding.heading1.text = getFormattedAmount(model.creditValue)
                binding.heading2.text = getFormattedAmount(model.debitValue)
                binding.heading1.setTextColor(ContextCompat.getColor(context, R.color.color_variant_2))
                binding.heading2.setTextColor(ContextCompat.getColor(context, R.color.color_variant_3))
                binding.arrow1.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_variant_2))
                binding.arrow2.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_variant_3))
            }
        }
    }

    override fun getItemCount() = list.size

    fun addPaymentTypes(newList: List<DashboardPaymentType>?) {
        // A null newList leaves the list empty, so the adapter then shows no rows.
        list.clear()
        newList?.let {
            list.addAll(it)
        }
        // Every row is redrawn because the old and new lists are never compared.
        notifyDataSetChanged()
    }
}
