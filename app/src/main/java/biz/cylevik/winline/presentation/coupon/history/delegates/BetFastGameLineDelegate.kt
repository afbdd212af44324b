/*
 * Binds one detail row of a fast-game bet. Each Item already holds the formatted texts for market,
 * bet sum, coefficient and win sum, which are copied into the views unchanged. The caller sets
 * isLast on the final row of a group to close it visually.
 */
package biz.cylevik.winline.presentation.coupon.history.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.databinding.ItemBetFastGameLineBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BetFastGameLineDelegate(
    context: Context
) : AbsListItemAdapterDelegate<BetFastGameLineDelegate.Item, Any, BetFastGameLineDelegate.Holder>() {
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemBetFastGameLineBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) = with(holder.binding) {
        tvMarket.text = item.marketText
        tvBetSum.text = item.betSumText
        tvCoef.text = item.coefText
        tvWinSum.text = item.winSumText

        // The divider and both bottom corners are shown only when isLast is true. They are set on
        // every bind because a recycled holder keeps the visibility from its previous row.
        divView.isVisible = item.isLast
        ivBottomCornerLeft.isVisible = item.isLast
        ivBottomCornerRight.isVisible = item.isLast
    }

    class Item(
        val marketText: String,
        val betSumText: String,
        val coefText: String,
        val winSumText: String,
        val isLast: Boolean
    )

    class Holder(
        val binding: ItemBetFastGameLineBinding
    ): RecyclerView.ViewHolder(binding.root)
}
