/*
 * Renders the task rows of a promo list, where each row can be expanded or collapsed and has an
 * action button. Each holder's two click listeners are set once at creation, and later binds only
 * change what the row shows. The holder keeps the last bound Item so the button listener can
 * report that row's task to the Callback. The expand click reports only the row's adapter
 * position, so the callback side must update isExpand and trigger a rebind.
 */
package biz.cylevik.winline.presentation.promo.adapter

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemPromoFreebet3000TaskBinding
import biz.cylevik.winline.presentation.promo.PromoPresenter
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PromoFreebet3000TaskDelegate(
    val context: Context,
    val callback: Callback
) : AbsListItemAdapterDelegate<PromoFreebet3000TaskDelegate.Item, Any, PromoFreebet3000TaskDelegate.Holder>() {

    /**
     * This is a getter, so every access builds a fresh arrow drawable tinted with the gray colour.
     */
    private val _arrowDownIcon: Drawable?
        get() = getDrawable(
            R.drawable.ic_market_type_arrow_down_white,
            context,
            R.color.gray_656877
        )

    private val _arrowUpIcon: Drawable?
        get() = getDrawable(
            R.drawable.ic_market_type_arrow_up_white,
            context,
            R.color.gray_656877
        )

    /**
     * Only Item rows are handled here, and other list entries fall through to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemPromoFreebet3000TaskBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = Holder(binding)
        // Turning on CHANGING lets the row animate its size when the content is shown or hidden.
        // The safe call skips this if the root layout has no transition.
        holder.binding.root.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        // Clicks are throttled: after one click, further clicks on this holder are ignored until
        // DEFAULT_DELAY_MS has passed. The flag belongs to this listener, so each holder throttles
        // on its own.
        binding.root.setOnClickListener(object : View.OnClickListener {
            private val delayMs = DEFAULT_DELAY_MS
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    callback.onExpandClick(holder.bindingAdapterPosition)
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })

        binding.tvBtn.setOnClickListener(object : View.OnClickListener {
            private val delayMs = DEFAULT_DELAY_MS
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // Before the first bind holder.item is null, so the click sends nothing but
                    // still starts the delay.
                    holder.item?.run {
                        callback.onButtonClick(this.task)
                    }
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })

        return holder
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.item = item
        val binding = holder.binding
        // The button is usable only on the row whose task is the current one.
        binding.tvBtn.isEnabled = item.isCurrentStatus

        // An expanded row shows its content with an up arrow and a 4dp bottom margin on the top
        // block. A collapsed row hides the content with a down arrow and a 12dp margin.
        if (item.isExpand) {
            binding.vgContent.isVisible = true
            binding.ivArrow.setImageDrawable(_arrowUpIcon)
            binding.vgTop.updateMargin(bottom = 4f.dp)
        } else {
            binding.vgContent.isVisible = false
            binding.ivArrow.setImageDrawable(_arrowDownIcon)
            binding.vgTop.updateMargin(bottom = 12f.dp)
        }

        // Only these three tasks set the icon and texts. Any other task leaves whatever the
        // recycled views showed before.
        when (item.task) {
            PromoPresenter.PromoTask.IDENTIFICATION -> {
                binding.ivNumber.setImageResource(R.drawable.ic_free_bet_3000_counter_2)
                binding.tvTitle.text =
                    context.getString(R.string.freebet_3000_task_identification_title)
                binding.tvDescription.text =
                    context.getString(R.string.freebet_3000_task_identification_description)
                binding.tvBtn.text = context.getString(R.string.freebet_3000_task_identification_btn)
            }
            PromoPresenter.PromoTask.ACTIVATE_BONUS -> {
                binding.ivNumber.setImageResource(R.drawable.ic_free_bet_3000_counter_3)
                binding.tvTitle.text =
                    context.getString(R.string.freebet_3000_task_activate_bonus_title)
                // The minimum deposit is formatted by SumValueFormatter and placed into the
                // description string.
                binding.tvDescription.text = context.getString(
                    R.string.freebet_3000_task_activate_bonus_description,
                    SumValueFormatter.format(item.minDepositAmount)
                )
                binding.tvBtn.text =
                    context.getString(R.string.freebet_3000_task_activate_bonus_btn)
            }
            PromoPresenter.PromoTask.MAKE_BET -> {
                binding.ivNumber.setImageResource(R.drawable.ic_free_bet_3000_counter_4)
                binding.tvTitle.text = context.getString(R.string.freebet_3000_task_make_bet_title)
                binding.tvDescription.text =
                    context.getString(R.string.freebet_3000_task_make_bet_description)
                binding.tvBtn.text = context.getString(R.string.freebet_3000_task_make_bet_btn)
            }
            else -> {}
        }

    }

    /**
     * isExpand and isCurrentStatus can be changed, but the delegate only reads them, so a change
     * shows only after the row is bound again.
     */
    class Item(
        val task: PromoPresenter.PromoTask,
        var isExpand: Boolean,
        var isCurrentStatus: Boolean,
        val minDepositAmount: Int
    )

    class Holder(val binding: ItemPromoFreebet3000TaskBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This is set on every bind and read by the button listener.
         */
        var item: Item? = null
    }

    /**
     * onExpandClick gets the row's adapter position, while onButtonClick gets the task itself.
     */
    interface Callback {
        fun onExpandClick(position: Int)
        fun onButtonClick(task: PromoPresenter.PromoTask)
    }

}
