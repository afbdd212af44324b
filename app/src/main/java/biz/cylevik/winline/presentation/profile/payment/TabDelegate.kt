/*
 * Renders the payment tab strip's rows and tracks which tab is selected. A click on a row sets
 * curSelectedPosition, whose setter asks the owning PaymentTabAdapter to rebind the old and new
 * rows. onBindViewHolder then reads that same property to pick each row's text color and
 * background. backgroundForPosition asks the adapter whether a position is first or last, so the
 * strip's outer ends get rounded corners while inner tabs stay square. The six background
 * drawables are built once per delegate and shared by every row that uses them.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemPaymentTabBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The three color arguments are color resource IDs, resolved through ContextCompat.getColor: the
 * background one once, while building the drawables, and the text ones on every bind. callback
 * gets the clicked position after the selection has been updated.
 */
class TabDelegate(
    private val context: Context,
    private val adapter: PaymentTabAdapter,
    selectedColorBackground: Int,
    private val selectedTextColor: Int,
    private val defaultTextColor: Int,
    val callback: (position: Int) -> Unit,
) : AbsListItemAdapterDelegate<TabDelegate.Item, Any, TabDelegate.Holder>() {

    companion object {
        private val CORNER_RADII = DimensionUtils.getDp(8.9f)
        private val MARGIN_HORIZONTAL = DimensionUtils.getDp(20.5f)
    }

    /**
     * Changing the value rebinds both the previous and the new row, with true as the payload so
     * RecyclerView can rebind the existing holders in place. For example, going from 0 to 1
     * notifies rows 0 and 1, and row 0 is redrawn unselected. Setting the same value notifies
     * nothing.
     */
    var curSelectedPosition: Int = 0
        set(value) {
            if (field != value) {
                adapter.notifyItemChanged(field, true)
                adapter.notifyItemChanged(value, true)
            }
            field = value
        }

    /**
     * GradientDrawable reads cornerRadii as x,y pairs in the order top-left, top-right,
     * bottom-right, bottom-left, so this background is rounded on all four corners.
     */
    private val selectedBGLeft = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, selectedColorBackground))
        cornerRadii =
            floatArrayOf(
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
            )
    }

    /**
     * Transparent, with only the top-left and bottom-left corners rounded, which matches the left
     * end of the strip.
     */
    private val defaultBGLeft = GradientDrawable().apply {
        color = null
        cornerRadii =
            floatArrayOf(
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                0f, 0f,
                0f, 0f,
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
            )
    }

    private val selectedBG = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, selectedColorBackground))
    }

    private val defaultBG = GradientDrawable().apply {
        color = null
    }

    private val selectedBGRight = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, selectedColorBackground))
        cornerRadii =
            floatArrayOf(
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat()
            )
    }

    /**
     * Transparent, with only the top-right and bottom-right corners rounded, which matches the
     * right end of the strip.
     */
    private val defaultBGRight = GradientDrawable().apply {
        color = null
        cornerRadii =
            floatArrayOf(
                0f, 0f,
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                CORNER_RADII.toFloat(),
                0f, 0f,
            )
    }

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemPaymentTabBinding.inflate(inflater, parent, false)

        return Holder(binding).apply {
            // Debounced click: ignores further clicks until the delay has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // The selection is assigned before callback runs, so a callback that reads
                        // curSelectedPosition already sees the new tab.
                        curSelectedPosition = bindingAdapterPosition
                        callback(bindingAdapterPosition)
                        view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                    }
                }
            })

            // Each tab label is half the screen width less MARGIN_HORIZONTAL. For example, a 1080
            // screen with a margin of 54 gives 486.
            binding.tvText.width = DisplayUtils.getScreenWidth(context) / 2 - MARGIN_HORIZONTAL
        }
    }

    /**
     * payloads are ignored, so a payload-only rebind from the selection setter redraws the text,
     * color and background in full.
     */
    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.binding.run {
            tvText.setText(item.type.titleResId)
            tvText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (curSelectedPosition == viewHolder.bindingAdapterPosition) selectedTextColor
                    else defaultTextColor
                )
            )
            tvText.background = backgroundForPosition(viewHolder.bindingAdapterPosition)
        }
    }

    /**
     * The first-item check comes before the last-item check, so a position that is both first and
     * last gets the left-hand backgrounds.
     */
    private fun backgroundForPosition(position: Int): Drawable = when {
        adapter.isFirstItem(position) ->
            if (curSelectedPosition == position) selectedBGLeft
            else defaultBGLeft

        adapter.isLastItem(position) -> {
            if (curSelectedPosition == position) selectedBGRight
            else defaultBGRight
        }

        else ->
            if (curSelectedPosition == position) selectedBG
            else defaultBG
    }

    /**
     * Wraps a Type, and only Item instances are accepted by isForViewType. Type maps each tab to
     * its title string resource.
     */
    class Item(val type: Type) {
        enum class Type(@StringRes val titleResId: Int) {
            CASH_IN(R.string.profile_tabs_cash_in),
            CASH_OUT(R.string.profile_tabs_cash_out)
        }
    }

    class Holder(val binding: ItemPaymentTabBinding) : RecyclerView.ViewHolder(binding.root)
}
