/*
 * Renders a navigation row for an X5 freebet group. The title and colour follow the freebet type,
 * and a ticket icon with a count appears only when the tour is open and has freebets. The colours
 * and the first-row background are resolved once at construction and shared by every row, while
 * other rows load a fresh background on each bind. Taps go through the injected
 * ClickDebounceHelper and hand the adapter position to callback.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.x5.X5Tour
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavX5FreebetDelegate(
    private val context: Context,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<NavX5FreebetDelegate.Item, Any, NavX5FreebetDelegate.Holder>() {

    class Item(
        val type: FreeBet.Type,
        val tour: X5Tour,
        val freebets: List<FreeBet>
    )

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Created once and reused for the row at position 0. mutate() keeps its state from being
     * shared with other drawables loaded from the same resource.
     */
    private val firstItemBg: Drawable = ContextCompat.getDrawable(context, R.drawable.left_menu_champ_selectable_first_item)!!.mutate()

    private val playerColor = ContextCompat.getColor(context, R.color.orange_FD8A00)
    private val vipColor = ContextCompat.getColor(context, R.color.blue_0BAAED)
    private val newbieColor = ContextCompat.getColor(context, R.color.green_53B900)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {

        val tvTitle: TextView = view.findViewById(R.id.tvTitle)

        val tvTicketCount: TextView = view.findViewById(R.id.tvTicketCount)

        val ivTicket: ImageView = view.findViewById(R.id.ivTicket)

    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_nav_x5_freebet, parent, false))
        // Unlike the per-row flag in NavMainDelegate, the gate here is the injected helper, so
        // every holder given the same helper shares one lockout.
        holder.itemView.setOnClickListener {
            if (clickDebounceHelper.canClick()) {
                callback(holder.adapterPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {

        viewHolder.itemView.background =
            when (viewHolder.adapterPosition) {
                // Position 0 gets the shared first-item background, and every other position loads
                // and mutates a new drawable on each bind.
                0 -> firstItemBg
                else -> ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.left_menu_champ_selectable_bg)!!.mutate()
            }

        when (item.type) {
            FreeBet.Type.PLAYER -> {
                viewHolder.tvTitle.text = context.getString(R.string.x5_freebet_player)
                viewHolder.tvTitle.setTextColor(playerColor)
                viewHolder.tvTicketCount.setTextColor(playerColor)
                viewHolder.ivTicket.setColorFilter(playerColor)
            }
            FreeBet.Type.VIP -> {
                viewHolder.tvTitle.text = context.getString(R.string.x5_freebet_vip)
                viewHolder.tvTitle.setTextColor(vipColor)
                viewHolder.tvTicketCount.setTextColor(vipColor)
                viewHolder.ivTicket.setColorFilter(vipColor)
            }
            else -> {
                viewHolder.tvTitle.text = context.getString(R.string.x5_freebet_newbie)
                viewHolder.tvTitle.setTextColor(newbieColor)
                viewHolder.tvTicketCount.setTextColor(newbieColor)
                viewHolder.ivTicket.setColorFilter(newbieColor)
            }
        }

        // Both views are hidden first because holders are recycled. Without this, a row reused
        // from an open tour would keep its old count.
        viewHolder.ivTicket.visibility = View.GONE
        viewHolder.tvTicketCount.visibility = View.GONE

        if (item.tour.state == X5Tour.State.OPEN && item.freebets.isNotEmpty()) {
            viewHolder.ivTicket.visibility = View.VISIBLE
            viewHolder.tvTicketCount.visibility = View.VISIBLE
            // The count is the list size, so three freebets show 3.
            viewHolder.tvTicketCount.text = item.freebets.size.toString()
        }
    }


}
