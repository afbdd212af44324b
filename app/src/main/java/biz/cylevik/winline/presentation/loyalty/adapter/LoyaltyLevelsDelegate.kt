/*
 * Renders one loyalty level per row in a delegate-based RecyclerView list. The delegate claims
 * elements of type Item and inflates the levels layout into a Holder, which looks up its views
 * once. On each bind it copies the level's text, counts and flags into those views and sizes the
 * progress bar by the level number. It then recolours the row according to the VIP flag. Rows are
 * recycled, so every bind sets both branches of each visibility and colour choice; a row never
 * keeps state from the level it showed before.
 */
package biz.cylevik.winline.presentation.loyalty.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.loyalty.LoyaltyLevel
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

class LoyaltyLevelsDelegate(
    context: Context
) : AbsListItemAdapterDelegate<LoyaltyLevelsDelegate.Item, Any, LoyaltyLevelsDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_loyalty_levels, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {

        viewHolder.tvLevel.text = item.lvl.levelDescription
        viewHolder.tvBalls.text = item.lvl.lvlBalls.toString()
        viewHolder.tvBonus.text = item.lvl.bonus

        if (item.lvl.isFreebetBonus)
            viewHolder.ivFreebet.visibility = View.VISIBLE
        else
            viewHolder.ivFreebet.visibility = View.GONE

        if (item.needShowDivider)
            viewHolder.vBottomDivider.visibility = View.VISIBLE
        else
            viewHolder.vBottomDivider.visibility = View.GONE

        with(viewHolder.vProgress) {
            layoutParams = layoutParams.also {
                // The width grows linearly with the level: a base of 65 dp plus 20 dp per level,
                // with each part converted by getDp. Level 3 gets 65 + 3 × 20 = 125 dp.
                // Reassigning layoutParams makes the view request a new layout with the new width.
                it.width = DimensionUtils.getDp(65f) + DimensionUtils.getDp(20f) * item.lvl.lvl
            }
        }

        updateColors(item, viewHolder)

        viewHolder.tvX5FreebetsCount.text = item.lvl.x5Freebets.toString()
    }

    /**
     * Chooses between two looks by isVip alone. VIP levels get the VIP progress background, blue
     * bonus and x5 count text, and the VIP ticket icon. Other levels get the plain background,
     * orange text and the player ticket icon.
     */
    private fun updateColors(item: Item, viewHolder: Holder) {
        viewHolder.vProgress.background = if (item.lvl.isVip) {
            ContextCompat.getDrawable(
                viewHolder.itemView.context,
                R.drawable.bg_loyalty_lvl_progress_vip
            )
        } else {
            ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.bg_loyalty_lvl_progress)
        }

        val colorBlue = ContextCompat.getColor(viewHolder.itemView.context, R.color.blue_0081dd)
        val colorOrange = ContextCompat.getColor(viewHolder.itemView.context, R.color.orange_fe8d13)

        if (item.lvl.isVip) {
            viewHolder.tvBonus.setTextColor(colorBlue)
            viewHolder.tvX5FreebetsCount.setTextColor(colorBlue)
        } else {
            viewHolder.tvBonus.setTextColor(colorOrange)
            viewHolder.tvX5FreebetsCount.setTextColor(colorOrange)
        }

        viewHolder.ivX5Freebet.setImageDrawable(
            if (item.lvl.isVip) {
                ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.ic_ticket_x5_vip)
            } else {
                ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.ic_ticket_x5_player)
            }
        )
    }

    /**
     * needShowDivider defaults to true, so a caller must pass false to hide the bottom divider of
     * a row.
     */
    class Item(val lvl: LoyaltyLevel, val needShowDivider: Boolean = true)

    /**
     * Resolves every child view once, when the holder is created, so binds do not repeat
     * findViewById.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLevel: TextView = view.findViewById(R.id.tvLevel)
        val vProgress: View = view.findViewById(R.id.vProgress)
        val tvBalls: TextView = view.findViewById(R.id.tvBalls)
        val tvBonus: TextView = view.findViewById(R.id.tvBonus)
        val ivFreebet: ImageView = view.findViewById(R.id.ivFreebet)
        val vBottomDivider: View = view.findViewById(R.id.vBottomDivider)
        val ivX5Freebet: ImageView = view.findViewById(R.id.ivX5Freebet)
        val tvX5FreebetsCount: TextView = view.findViewById(R.id.tvX5FreebetsCount)
    }
}
