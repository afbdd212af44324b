/*
 * Renders one loyalty level row from a LoyaltyLevel wrapped in Item. The delegate claims any Item,
 * inflates the row from the parent's context, and bind sets every view on each call. Because every
 * view is set on each call, a recycled row carries nothing over from the level it showed before.
 */
package biz.cylevik.winline.presentation.loyalty.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLoyaltyLevelBinding
import biz.cylevik.winline.presentation.loyalty.LoyaltyLevel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class LoyaltyLevelDelegate : AbsListItemAdapterDelegate<LoyaltyLevelDelegate.Item, Any, LoyaltyLevelDelegate.Holder>() {


    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item
    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(ItemLoyaltyLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: List<Any>) = viewHolder.bind(item)

    internal class Holder(val binding: ItemLoyaltyLevelBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Item) {
            with(binding) {
                val context = itemView.context

                // A VIP level shows its own vipDescription. Any other level is formatted through
                // loyalty_level with its lvl number as a string, so lvl 3 passes "3" as the format
                // argument.
                tvLevel.text = if (item.lvl is LoyaltyLevel.VIP) (item.lvl as LoyaltyLevel.VIP).vipDescription else context.getString(R.string.loyalty_level, item.lvl.lvl.toString())
                tvFrom.text = context.getString(R.string.loyalty_from, item.lvl.lvlBalls)
                tvNextBonusSum.text = item.lvl.bonus

                ivNextFreeBetBonus.visibility = if (item.lvl.isFreeBetBonus) View.VISIBLE else View.GONE
                // The first matching branch wins. isVip is tested before isFreeBetBonus, so a VIP
                // level that also has a free-bet bonus still gets the instant-money text, while
                // the free-bet icon above is still shown.
                tvNextBonusDescription.text = when {
                    item.lvl.isVip -> context.getString(R.string.loyalty_money_instantly)
                    item.lvl.isFreeBetBonus -> context.getString(R.string.loyalty_free_bet_end_of_month)
                    else -> context.getString(R.string.loyalty_money_end_of_month)
                }

                // Both platinum views are set in both branches, so a recycled row that last showed
                // a VipPlatinum level hides them again.
                when (item.lvl) {
                    is LoyaltyLevel.VipPlatinum -> {
                        tvPlatinumDescription.visibility = View.VISIBLE
                        ivPlatinumInfinity.visibility = View.VISIBLE
                    }
                    else -> {
                        tvPlatinumDescription.visibility = View.GONE
                        ivPlatinumInfinity.visibility = View.GONE
                    }
                }

                val blueColor = ContextCompat.getColor(itemView.context, R.color.blue_359feb)
                val orangeColor = ContextCompat.getColor(itemView.context, R.color.orange_fe8d13)

                // VIP levels get a blue bonus sum and all others orange. The colour is set on
                // every bind so a recycled row never keeps the previous level's colour.
                if (item.lvl.isVip) tvNextBonusSum.setTextColor(blueColor) else tvNextBonusSum.setTextColor(orangeColor)
            }
        }

    }

    internal class Item(val lvl: LoyaltyLevel)
}
