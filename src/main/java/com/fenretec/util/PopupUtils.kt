/*
 * Builds and shows a dropdown PopupWindow of options. getMoreOptions turns a MoreOptionType into a
 * list of (icon, label, key) triples. showMoreOptions inflates a list layout, hands that list to
 * MoreOptionAdapter and sizes the popup to the measured content. Picking an item dismisses the
 * popup first and then passes the item's key string to the caller.
 */
package com.fenretec.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.fenretec.R
import com.fenretec.databinding.RowOptionsLayoutBinding
import com.fenretec.util.popup.MoreOptionAdapter

/**
 * Shows a context-specific popup menu anchored to the given [anchor] view.
 *
 * @param type The type of options to display (e.g. common actions, duration filters etc.)
 * @param anchor The view to which this popup should be anchored
 * @param onClicked Callback invoked when a popup item is clicked, providing the item's key
 */
fun Context.showMoreOptions(
    type: MoreOptionType,
    anchor: View,
    xOffSet : Int = -15,
    yOffSet : Int = dpToPx(this,24),
    parent: ViewParent = anchor.parent,
    onClicked: (String?) -> Unit
) {
    // The parent only supplies layout params during inflation; attachToRoot is false, so the view
    // is not added to it. By default the parent is the anchor's own parent.
    val view =
        LayoutInflater.from(this).inflate(R.layout.row_options_layout, parent as ViewGroup, false)
    val binding = RowOptionsLayoutBinding.bind(view)
    val optionsAdapter = MoreOptionAdapter(this, getMoreOptions(type))
    binding.options.adapter = optionsAdapter
    // Measuring before the window is created gives the content size that the popup width and
    // height are set to below.
    view.measure(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
    val popUp = PopupWindow(
        view, view.measuredWidth, view.measuredHeight
    )
    popUp.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rounded_background))
    popUp.isTouchable = true
    popUp.elevation = 5f
    popUp.isOutsideTouchable = true
    popUp.isFocusable = true
    // With overlapAnchor on, the dropdown opens over the anchor rather than beneath it, and
    // yOffSet then shifts it down from the anchor's top.
    popUp.overlapAnchor = true
    popUp.width = view.measuredWidth
    popUp.height = view.measuredHeight
    popUp.contentView = view
    // Offsets are applied relative to the anchor. The defaults move the popup 15 pixels left and
    // dpToPx(this, 24) down.
    popUp.showAsDropDown(anchor, xOffSet, yOffSet)
    // The click callback is attached after the popup is shown. Dismissing before forwarding the
    // key means onClicked runs with the popup already closed.
    optionsAdapter.addCallback {
        popUp.dismiss()
        onClicked(it)
    }
}

/**
 * In each triple, the first value is an optional drawable resource and the third is the key string
 * reported on click. The second is the label: a string resource id, except in UI_MODE, where it is
 * the raw key text.
 */
fun getMoreOptions(type: MoreOptionType): ArrayList<Triple<Int?, Any?, String>> {
    val options = ArrayList<Triple<Int?, Any?, String>>()
    when (type) {
        MoreOptionType.COMMON -> {
            options.add(
                Triple(
                    R.drawable.ic_edit, R.string.edit, Actions.EDIT
                )
            )
            options.add(
                Triple(
                    R.drawable.ic_delete, R.string.delete, Actions.DELETE
                )
            )
        }

        // Six preset ranges ending with ALL, with no custom-date entry.
        MoreOptionType.DURATION_SELECTION -> {
            options.add(
                Triple(
                    null, R.string.today, DurationTypeEnum.TODAY.key
                )
            )
            options.add(
                Triple(
                    null, R.string.last_7_day, DurationTypeEnum.LAST_7_DAY.key
                )
            )
            options.add(
                Triple(
                    null, R.string.last_30_day, DurationTypeEnum.LAST_30_DAY.key
                )
            )
            options.add(
                Triple(
                    null, R.string.last_3_month, DurationTypeEnum.LAST_3_MONTH.key
                )
            )
            options.add(
                Triple(
                    null, R.string.last_6_month, DurationTypeEnum.LAST_6_MONTH.key
                )
            )
            options.add(
                Triple(
                    null, R.string.all, DurationTypeEnum.ALL.key
                )
            )
        }

        // The same six presets as DURATION_SELECTION, with SELECT_DATES appended as the seventh
        // entry.
        MoreOptionType.DURATION_SELECTION_ALL -> {
            options.add(
                Triple(
                    null, R.string.today, DurationTypeEnum.TODAY.key
                )
            )
            options.add(
                Triple(
                    null, R.string.last_7_day, DurationTypeEnum.LAST_7_DAY.key
                )
            )
            options.add(
                Triple(
                    null, R.string.last_30_day, DurationTypeEnum.LAST_30_DAY.key
                )
            )
            options.add(
                Triple(
                    null, R.string.last_3_month, DurationTypeEnum.LAST_3_MONTH.key
                )
            )
            options.add(
                Triple(
                    null, R.string.last_6_month, DurationTypeEnum.LAST_6_MONTH.key
                )
            )
            options.add(
                Triple(
                    null, R.string.all, DurationTypeEnum.ALL.key
                )
            )
            options.add(
                Triple(
                    null, R.string.select_dates, DurationTypeEnum.SELECT_DATES.key
                )
            )
        }
        MoreOptionType.LANGUAGE ->{
            // Entries keep the order of getLanguageTypeList().
            getLanguageTypeList().forEach {
                // Each pair's first value becomes the label and its second the key; no icon is
                // set.
                options.add(
                    Triple(
                        null, it.first, it.second
                    )
                )
            }
        }
        // Here the labels are the UiModeEnum key strings themselves, not resource ids, so the Any?
        // label slot carries a String. The key returned on click is the form loadUIMode compares
        // against.
        MoreOptionType.UI_MODE ->{
            options.add(
                Triple(
                    null, UiModeEnum.DEFAULT.key, UiModeEnum.DEFAULT.key
                )
            )
            options.add(
                Triple(
                    null, UiModeEnum.DARK.key, UiModeEnum.DARK.key
                )
            )
            options.add(
                Triple(
                    null, UiModeEnum.Light.key, UiModeEnum.Light.key
                )
            )
        }
    }
    return options
}
