package biz.cylevik.winline.presentation.coupon.history.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBetFastGameLineBinding
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Content of a "Strike" fast-game bet in the history: its strike lines (market 1235, koefAdditional
 * starting with "/") in one closing row with the stake, the koef and the payout.
 */
class BetFastGameStrikeDelegate(
    private val context: Context
) : AbsListItemAdapterDelegate<BetFastGameStrikeDelegate.Item, Any, BetFastGameStrikeDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemBetFastGameLineBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) = with(holder.binding) {
        val strikes = item.bet.lines.filter { it.market?.id == 1235 && it.koefAdditional.startsWith("/") }
        tvMarket.text = strikes.joinToString(" ") { it.koefAdditional.removePrefix("/") }
        tvBetSum.text = context.getString(R.string.coupon_sum_with_ruble_symbol, SumValueFormatter.format(item.bet.betValue))
        tvCoef.text = item.bet.totalKoef.toString()
        tvWinSum.text = context.getString(R.string.coupon_sum_with_ruble_symbol, SumValueFormatter.format(item.bet.payoutValue))
        ivBottomCornerLeft.visibility = android.view.View.VISIBLE
        ivBottomCornerRight.visibility = android.view.View.VISIBLE
    }

    class Item(val bet: BetHistoryViewModel)

    class Holder(val binding: ItemBetFastGameLineBinding) : RecyclerView.ViewHolder(binding.root)
}
