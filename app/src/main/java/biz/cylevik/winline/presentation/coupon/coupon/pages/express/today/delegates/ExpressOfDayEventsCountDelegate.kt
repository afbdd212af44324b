/*
 * Renders one selectable express-bonus level row, showing the number of events and the bonus
 * percent, inside a DelegationAdapter list. The background is chosen by position, so the list
 * looks like one rounded card: the first row is rounded at the top, the last at the bottom and the
 * rest are plain white. A debounced tap looks up the row's current Item and passes it to
 * onItemClick. The checkmark follows the mutable Item.isSelected, so whoever owns the list must
 * update that flag and rebind.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemExpressOfDayEventsCountBinding
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.ExpressBonusLevel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ExpressOfDayEventsCountDelegate(
    private val context: Context,
    internal val adapter: DelegationAdapter,
    internal val onItemClick: (Item) -> Unit
) :
    AbsListItemAdapterDelegate<ExpressOfDayEventsCountDelegate.Item, Any,
            ExpressOfDayEventsCountDelegate.Holder>() {

    /**
     * The drawables and the colour are resolved once, when the delegate is created, and every
     * holder reuses them.
     */
    private val topRoundedBackground: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.coupon_item_top_rounded_bg)
    private val bottomRoundedBackground: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.coupon_bottom_rounded_bg)
    private val defaultBackground = ContextCompat.getColor(context, R.color.white)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return ItemExpressOfDayEventsCountBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
            .let {
                Holder(it).apply {
                    // The item is fetched at tap time rather than captured at bind time. A
                    // non-Item entry is ignored.
                    itemView.onClickDebounce {
                        (adapter.getItem(bindingAdapterPosition) as? Item)?.let(onItemClick::invoke)
                    }
                }
            }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        with(holder.binding) {
            // Example with three rows: row 0 gets the top background, row 2 gets the bottom
            // background and a hidden separator, and row 1 is white. A single row takes the top
            // background with its separator hidden. Because itemCount is read here, neighbouring
            // rows must be rebound when the list size changes.
            val isFirst = holder.bindingAdapterPosition == 0
            val isLast = holder.bindingAdapterPosition == adapter.itemCount - 1

            vSeparator.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            if (isFirst) {
                vgRoot.background = topRoundedBackground
            } else if (isLast) {
                vgRoot.background = bottomRoundedBackground
            } else {
                vgRoot.setBackgroundColor(defaultBackground)
            }

            // INVISIBLE rather than GONE keeps the checkmark's space, so the text does not shift
            // when the selection changes.
            ivSelected.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE

            // The first component of eventsCount is used both to pick the Russian plural form and
            // as the displayed number; for example, 4 gives the form for four with the text "4".
            tvEventsCount.text = context.getQuantityStringRu(
                R.plurals.express_of_day_events_count,
                item.data.eventsCount.first, item.data.eventsCount.first.toString()
            )
            // A bonusPercent of 10 is shown as "+10%".
            tvPercent.text = "+${item.data.bonusPercent}%"
        }
    }

    /**
     * isSelected is a var so the selection can be toggled in place. Because Item is a data class,
     * its equality and hash code include the selection state.
     */
    data class Item(val data: ExpressBonusLevel, var isSelected: Boolean)

    class Holder(val binding: ItemExpressOfDayEventsCountBinding) :
        RecyclerView.ViewHolder(binding.root)
}
