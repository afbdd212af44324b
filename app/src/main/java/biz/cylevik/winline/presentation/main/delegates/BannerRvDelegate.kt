/*
 * Shows a whole BannerList as one row holding a horizontal RecyclerView of banners, each drawn by
 * BannerDelegate. One inner adapter is created with this delegate and attached to every holder it
 * inflates, so all such rows share one item list. On bind, the new banner list is diffed against
 * the adapter's current items and then stored.
 */
package biz.cylevik.winline.presentation.main.delegates

import android.content.Context
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import biz.cylevik.base.adapter.BaseDiffUtilCallback
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.promo.Banner
import biz.cylevik.winline.domain.promo.BannerList

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

class BannerRvDelegate(private val context: Context, callback: BannerDelegate.Callback) :
        AbsListItemAdapterDelegate<BannerList, Any, BannerRvDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Banner clicks from the inner list go straight to callback, with positions inside the banner
     * list rather than the outer list.
     */
    val adapter = DelegationAdapter().apply {
        delegatesManager.addDelegate(BannerDelegate(context, callback))
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_rv_banner, parent, false)
        val holder = Holder(view)
        holder.rvBanners.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.rvBanners.adapter = adapter
        return holder
    }


    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
            item is BannerList

    override fun onBindViewHolder(item: BannerList, viewHolder: Holder, payloads: MutableList<Any>) {
        // bindItems reads adapter.items as the old list, so it must run before the assignment
        // below; in the other order the new list would be diffed against itself and no change
        // reported.
        bindItems(item.bannerList)
        adapter.items = item.bannerList
    }

    private fun bindItems(items: List<Banner>) {
        DiffUtil.calculateDiff(object : BaseDiffUtilCallback<Any>(adapter.items, items) {
            // Equality decides both checks, so a banner not equal to its old version counts as one
            // removal plus one insertion, not an in-place update.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }
        }).dispatchUpdatesTo(adapter)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvBanners: RecyclerView = itemView.findViewById(R.id.rvBanners)
    }

}
