package biz.cylevik.winline.presentation.x5.coupons

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.winline.presentation.x5.adapter.X50EventDelegate
import biz.cylevik.winline.presentation.x5.adapter.X50EventsAdapter
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem

/**
 * Horizontal pages of X50 coupons; each page is a vertical list of the coupon's events drawn by
 * X50EventDelegate (X5Fragment snaps the pages and reads the inner list's DelegationAdapter).
 */
class X50CouponsAdapter(
    private val clickDebounceHelper: ClickDebounceHelper,
    private val onItemClick: (position: Int, x5BaseItem: X5BaseItem) -> Unit,
    private val withIndication: () -> Boolean
) : RecyclerView.Adapter<X50CouponsAdapter.Holder>() {

    val coupons = mutableListOf<Item>()

    fun update(items: List<Item>) {
        if (coupons !== items) {
            coupons.clear()
            coupons.addAll(items)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val recycler = RecyclerView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.VERTICAL, false)
            clipToPadding = false
            itemAnimator = null
            adapter = X50EventsAdapter().apply {
                delegatesManager.addDelegate(X50EventDelegate(clickDebounceHelper, onItemClick, withIndication))
            }
        }
        return Holder(recycler)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(coupons[position])
    }

    override fun getItemCount(): Int = coupons.size

    class Holder(private val recycler: RecyclerView) : RecyclerView.ViewHolder(recycler) {
        fun bind(item: Item) {
            // The events start below the header and the page indicator.
            recycler.setPadding(recycler.paddingLeft, item.topPadding, recycler.paddingRight, recycler.paddingBottom)
            (recycler.adapter as X50EventsAdapter).update(item.events)
        }
    }

    class Item(
        val topPadding: Int,
        val events: List<X50EventDelegate.Item>
    )
}
