/*
 * Renders a single coupon-number row in a RecyclerView list of mixed items. The delegate claims
 * any list element that is an Item and inflates a fresh row for each new holder. On bind, the
 * holder puts the item's betId into a string resource and shows the result in one TextView.
 */
package biz.cylevik.winline.presentation.x5.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5HistoryCouponNumberDelegate(
    context: Context
) : AbsListItemAdapterDelegate<X5HistoryCouponNumberDelegate.Item, Any, X5HistoryCouponNumberDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Selection is by runtime type alone; the list and the position are not consulted.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val root = inflater.inflate(R.layout.item_x5_history_coupon_number_item, parent, false)
        return Holder(root)
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }


    class Item(
        val betId: Int
    )

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvCouponNumber: TextView = itemView.findViewById(R.id.tvCouponNumber)

        /**
         * Assigned on every bind, so it always refers to the item currently shown by this holder.
         */
        lateinit var item: Item

        fun bind(item: Item) {
            this.item = item

            // betId is passed as the format argument of the string resource, so the final text
            // depends on that resource's placeholder.
            val couponText = itemView.resources.getString(R.string.x5_history_coupon_number, item.betId)

            tvCouponNumber.text = couponText
        }
    }
}
