/*
 * Shows the summary row of a bet history entry: the stake with currency text, the total
 * coefficient, and the returned or lost sum. onBindViewHolder picks the result text through a
 * chain of checks. setWinSumColor then runs the same checks in the same order to pick its colour,
 * so the two chains must change together. Both colours are resolved once, from the constructor
 * context.
 */
package biz.cylevik.winline.presentation.coupon.history.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemHistoryStrikeBetSumBinding
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class HistoryBetStrikeSumDelegate(val context: Context) :
    AbsListItemAdapterDelegate<HistoryBetStrikeSumDelegate.Item, Any, HistoryBetStrikeSumDelegate.Holder>() {

    /**
     * Resolved at construction, so each bind only applies a ready colour int.
     */
    @ColorInt
    private val winSumColor = DrawableUtils.getColor(R.color.green_68b054, context)

    @ColorInt
    private val looseSumColor = DrawableUtils.getColor(R.color.black, context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemHistoryStrikeBetSumBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        with(holder.binding) {
            // The formatted stake goes into a string resource that adds the ruble symbol.
            tvSumValue.text = root.context.getString(
                R.string.coupon_sum_with_ruble_symbol,
                SumValueFormatter.format(item.data.betValue)
            )
            // Printed with plain toString, without going through a formatter.
            tvKoefValue.text = item.data.totalKoef.toString()
            // Order matters: returned first, then inControl == 3, then payout. A bet with payout 0
            // and inControl 3 gets the win text with its stake. With payout 0 and any other
            // inControl it gets the lose text.
            if (item.data.isBetReturned()) {
                tvReturnedValue.text = root.context.getString(
                    R.string.coupon_history_bet_win_sum,
                    SumValueFormatter.format(item.data.payoutValue)
                )
            } else if (item.data.inControl == 3) {
                // This branch shows the stake, not the payout, in the win string.
                tvReturnedValue.text = root.context.getString(
                    R.string.coupon_history_bet_win_sum,
                    SumValueFormatter.format(item.data.betValue)
                )
            } else if (item.data.payoutValue <= 0) {
                // A lost bet shows its stake amount in the lose string.
                tvReturnedValue.text = root.context.getString(
                    R.string.coupon_history_bet_lose_sum,
                    SumValueFormatter.format(item.data.betValue)
                )
            } else if (item.data.isBetWin()) {
                tvReturnedValue.text = root.context.getString(
                    R.string.coupon_history_bet_win_sum,
                    SumValueFormatter.format(item.data.payoutValue)
                )
            } else {
                // Any other positive payout gets the same win text as the isBetWin branch.
                tvReturnedValue.text = root.context.getString(
                    R.string.coupon_history_bet_win_sum,
                    SumValueFormatter.format(item.data.payoutValue)
                )
            }
            setWinSumColor(item, holder)
        }
    }

    /**
     * Same branch order as the text. Only a bet that is not returned, has inControl other than 3
     * and has a non-positive payout gets looseSumColor.
     */
    private fun setWinSumColor(item: Item, holder: Holder) {
        val historyItem = item.data
        with(holder.binding) {
            if (historyItem.isBetReturned()) {
                tvReturnedValue.setTextColor(winSumColor)
            } else if (historyItem.inControl == 3) {
                tvReturnedValue.setTextColor(winSumColor)
            } else if (historyItem.payoutValue <= 0) {
                tvReturnedValue.setTextColor(looseSumColor)
            } else if (historyItem.isBetWin()) {
                tvReturnedValue.setTextColor(winSumColor)
            } else {
                tvReturnedValue.setTextColor(winSumColor)
            }
        }
    }


    class Holder(val binding: ItemHistoryStrikeBetSumBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Wraps one BetHistoryViewModel so isForViewType can tell this row apart from other adapter
     * items.
     */
    class Item(
        val data: BetHistoryViewModel
    )
}
