/*
 * Supplies a free-bet row whose only bound data is whether an availability indicator is shown. A
 * throttled listener is attached to each holder when it is created. At click time it passes the
 * holder's adapter position to callback, and that position refers to the adapter's current item
 * list.
 */
package biz.cylevik.winline.presentation.profile.profilemenu.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.ItemRightMenuFreeBetEveryDayBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FreeBetEveryDayDelegate(
    context: Context,
    private val callback: (Int) -> Unit
): AbsListItemAdapterDelegate<FreeBetEveryDayDelegate.Item, Any, FreeBetEveryDayDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    class Holder(
        val binding: ItemRightMenuFreeBetEveryDayBinding
    ): RecyclerView.ViewHolder(binding.root)

    class Item(
        val showIndication: Boolean
    )

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val viewHolder = Holder(ItemRightMenuFreeBetEveryDayBinding.inflate(inflater, parent, false))
        viewHolder.itemView.run {
            // Ignores further clicks until delayMs has passed
            setOnClickListener(object: View.OnClickListener {
                private val delayMs = DEFAULT_DELAY_MS
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // bindingAdapterPosition is read at click time rather than at creation, so
                        // it follows the holder after it is recycled to a new position.
                        callback(viewHolder.bindingAdapterPosition)

                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })
        }
        return viewHolder
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        with(viewHolder.binding) {
            // GONE removes the indicator from the layout instead of leaving a blank gap. A false
            // showIndication collapses it and true restores it, and setting the value in both
            // cases keeps recycled rows correct.
            ivFreeBetAvailable.visibility = if (item.showIndication) View.VISIBLE else View.GONE
        }
    }
}
