/*
 * Shows a fixed row of chips from the ChipTile list given at construction, each chip with a name
 * and an optional icon. The adapter never changes that list and never signals changes to it, so
 * any update has to come from the caller.
 */
package com.fenretec.ui.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenretec.databinding.LayoutChipBinding
import com.fenretec.ui.main.model.ChipTile
import com.fenretec.util.gone
import com.fenretec.util.visible

class TransactionsChipsAdapter(private val context: Context, private val chips: ArrayList<ChipTile>, private val onClick: (key: String) -> Unit) : RecyclerView.Adapter<TransactionsChipsAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: LayoutChipBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutChipBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(chips.isNotEmpty()) {
            // bindingAdapterPosition indexes the same chips list that getItemCount counts.
            val chipTile = chips[holder.bindingAdapterPosition]
            val binding = holder.binding

            // Both branches set the icon's visibility, so a recycled row that last showed an icon
            // hides it when the new chip has none.
            binding.icon.run {
                if(chipTile.icon != null) {
                    visible()
                    setImageDrawable(ContextCompat.getDrawable(this@TransactionsChipsAdapter.context, chipTile.icon!!))
                } else {
                    gone()
                }
            }

            binding.name.text = chipTile.name
        }
    }

    override fun getItemCount() = chips.size
}
