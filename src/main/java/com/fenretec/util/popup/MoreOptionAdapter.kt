package com.fenretec.util.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenretec.databinding.RowMoreOptionItemBinding
import com.fenretec.util.gone
import com.fenretec.util.onClick
import com.fenretec.util.visible

/**
 * Adapter for the "More Options" popup menu.
 *
 * @param context Context used for inflating views and accessing resources.
 * @param options List of menu options with drawable icon resource ID, name resource or String, and corresponding tag.
 */
class MoreOptionAdapter(
    private val context: Context,
    private var options: ArrayList<Triple<Int?, Any?, String>>
) : RecyclerView.Adapter<MoreOptionAdapter.MyViewHolder>() {

    /**
     * Callback invoked when a menu item is clicked.
     */
    private var onOptionClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        return MyViewHolder(
            RowMoreOptionItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        // Get option data
        val option = options[position]

        // Bind icon and text to view
        holder.binding.apply {
            // A null icon hides the image view; an icon shows it again on a recycled row.
            option.first?.let {
                icon.setImageResource(it)
                icon.visible()
            } ?: icon.gone()
            // Only Int (a string resource ID) or String set the label; any other type, including
            // null, leaves the previous row's text in place.
            when (option.second) {
                is Int -> name.text = context.getString(option.second as Int)
                is String -> name.text = option.second as String
            }
        }

        // Handle click event
        holder.itemView.onClick {
            // Reads the callback at click time, so a callback registered after binding still
            // fires; with none registered the click is ignored.
            onOptionClick?.invoke(option.third)
        }
    }

    /**
     * Registers a callback to be invoked when a menu item is clicked.
     *
     * @param callback A function that receives the selected option's tag (String).
     */
    fun addCallback(callback: (String) -> Unit) {
        // Only one callback is kept; a later call replaces the earlier one.
        this.onOptionClick = callback
    }

    override fun getItemCount(): Int {
        return options.size
    }

    /**
     * ViewHolder class for each menu item.
     *
     * @param binding The binding for the individual row layout.
     */
    class MyViewHolder(val binding: RowMoreOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
