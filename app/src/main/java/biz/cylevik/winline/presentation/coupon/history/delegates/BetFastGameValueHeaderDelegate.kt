/*
 * Binds the column header above fast-game rows and picks its titles from the Item's country id. Id
 * 20227 gets the sum and result titles, and any other id gets the bet and win titles. Only the
 * second and fourth value views are written here.
 */
package biz.cylevik.winline.presentation.coupon.history.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBetFastGameValueHeaderBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BetFastGameValueHeaderDelegate(
    val context: Context
) : AbsListItemAdapterDelegate<BetFastGameValueHeaderDelegate.Item, Any, BetFastGameValueHeaderDelegate.Holder>() {
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemBetFastGameValueHeaderBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) = with(holder.binding) {
        // Both branches set both views, so a recycled holder never keeps titles bound for a
        // different country id.
        if (item.countryId == 20227) {
            tvValue2.text = context.getString(R.string.coupon_history_fast_game_header_sum_title)
            tvValue4.text = context.getString(
                R.string.coupon_history_fast_game_header_result_title
            )
        } else {
            tvValue2.text = context.getString(R.string.coupon_history_fast_game_header_bet_title)
            tvValue4.text = context.getString(R.string.coupon_history_fast_game_header_win_title)
        }
    }

    /**
     * Carries only the id that chooses the titles; no other data reaches the header.
     */
    class Item(val countryId: Int)
    class Holder(
        val binding: ItemBetFastGameValueHeaderBinding
    ): RecyclerView.ViewHolder(binding.root)
}
