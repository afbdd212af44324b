/*
 * Renders the identification toast as one row type in a RecyclerView whose items are of type Any,
 * so the adapter sends it only the Item instances. Each bind first applies either the cyber or the
 * default colour set to the card, texts and arrow. It then picks either the waiting texts with a
 * hidden arrow, or the action texts with a visible arrow. A tap on the arrow calls whatever
 * btnAction holds when the tap happens, and further taps are ignored for DEFAULT_DELAY_MS.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemToastIdentificationBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * One instance can serve every identification row, because the colours and the inflater are built
 * once from the given context.
 */
class ToastDelegateIdentification(
    val context: Context
) : AbsListItemAdapterDelegate<ToastDelegateIdentification.Item, Any, ToastDelegateIdentification.Holder>() {

    /**
     * This is read at tap time, not at bind time, so it can be assigned or replaced after rows are
     * bound. If it is null, a tap does nothing except start the debounce.
     */
    var btnAction: (() -> Unit)? = null
    private val inflater = LayoutInflater.from(context)
    /**
     * All colours are resolved once in the constructor and reused on every bind.
     */
    private val colorWhite = ContextCompat.getColor(context, R.color.white)
    private val cyberBackground = ContextCompat.getColor(context, R.color.cyber_style_coupon_tabs)
    private val colorBlack = ContextCompat.getColor(context, R.color.black)
    private val colorWhite50 = ContextCompat.getColor(context, R.color.white_50)
    private val colorGrey = ContextCompat.getColor(context, R.color.grey)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(ItemToastIdentificationBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        with(holder.binding) {

            setupCyberStyleIfNeed(holder.binding, item.isCyberStyle)

            // In the waiting state the arrow is INVISIBLE, not GONE, so it keeps its space in the
            // layout.
            if (item.isStateWaiting) {
                tvTitle.text = context.getString(R.string.toast_identification_wait_title)
                tvDescription.text =
                    context.getString(R.string.toast_identification_wait_description)
                ivArrow.visibility = View.INVISIBLE
            } else {
                tvTitle.text = context.getString(R.string.toast_identification_title)
                tvDescription.text = context.getString(R.string.toast_identification_description)
                ivArrow.visibility = View.VISIBLE
                // Ignores repeated taps until DEFAULT_DELAY_MS has passed
                ivArrow.setOnClickListener(object : View.OnClickListener {
                    // The guard lives inside the listener, and a new listener is created on each
                    // bind, so rebinding resets it.
                    private var notClicked = true
                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            btnAction?.invoke()
                            // For example, a tap at 0 ms invokes btnAction, a second tap before
                            // DEFAULT_DELAY_MS is ignored, and taps work again once the posted
                            // runnable runs.
                            view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                        }
                    }
                })
            }
        }
    }

    /**
     * Both branches set all four properties, so a recycled holder never keeps colours from an
     * earlier bind with the other style.
     */
    private fun setupCyberStyleIfNeed(
        binding: ItemToastIdentificationBinding,
        isCyberStyle: Boolean
    ) {
        if (isCyberStyle) {
            binding.vgCardView.setCardBackgroundColor(cyberBackground)
            binding.tvTitle.setTextColor(colorWhite)
            binding.tvDescription.setTextColor(colorWhite50)
            // SRC_IN tints only the icon's visible pixels with the given colour.
            binding.ivArrow.setColorFilter(PorterDuffColorFilter(colorWhite50, PorterDuff.Mode.SRC_IN))

        } else {
            binding.vgCardView.setCardBackgroundColor(colorWhite)
            binding.tvTitle.setTextColor(colorBlack)
            binding.tvDescription.setTextColor(colorGrey)
            binding.ivArrow.setColorFilter(PorterDuffColorFilter(colorGrey, PorterDuff.Mode.SRC_IN))
        }
    }

    /**
     * Calls clearAutoSize and then setAutoSize with the same upper value: 10 for the description
     * and 14 for the title, each with a lower value of 8.
     */
    private fun setAutoSizeForTextViews(holder: Holder) {
        holder.binding.apply {
            tvDescription.clearAutoSize(10)
            tvDescription.setAutoSize(8, 10)

            tvTitle.clearAutoSize(14)
            tvTitle.setAutoSize(8, 14)
        }
    }

    class Holder(val binding: ItemToastIdentificationBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * isCyberStyle is mutable, so a change to it shows only when this Item is bound again.
     */
    class Item(
        val isStateWaiting: Boolean,
        var isCyberStyle: Boolean
    )
}
