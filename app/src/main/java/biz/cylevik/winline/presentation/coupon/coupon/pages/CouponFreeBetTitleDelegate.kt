/*
 * Adapter delegate that renders a static free-bet title row for each Item in the coupon list. It
 * only inflates the layout. Binding does nothing because Item carries no data, so everything shown
 * comes from the layout itself.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.databinding.ItemCouponFreeBetTitleBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CouponFreeBetTitleDelegate(
    context: Context
) : AbsListItemAdapterDelegate<CouponFreeBetTitleDelegate.Item, Any, CouponFreeBetTitleDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemCouponFreeBetTitleBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // empty
    }

    class Holder(val binding: ItemCouponFreeBetTitleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Empty marker type; isForViewType matches it by type alone.
     */
    class Item
}
