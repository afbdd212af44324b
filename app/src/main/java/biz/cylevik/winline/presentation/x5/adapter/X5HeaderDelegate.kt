/*
 * Renders the X5 header row in a delegate-based list adapter. It claims every Item and inflates
 * the header layout. The info button is wired once, when the holder is created. A full bind loads
 * the image, picks the ticket icon and count colour from the free-bet type, and shows the count. A
 * bind carrying UPDATE_FREE_BETS_COUNT only refreshes the count, reading the Item's ticketCount,
 * which can be changed in place through X5OpenHeaderItem.
 */
package biz.cylevik.winline.presentation.x5.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.x5.X5Tour
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5HeaderDelegate(
    context: Context,
    private val onInfoClick: () -> Unit
) :
    AbsListItemAdapterDelegate<X5HeaderDelegate.Item, Any, X5HeaderDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_x5_header, parent, false)
        val holder = Holder(view)
        // Set in onCreateViewHolder rather than on bind, so recycled holders never stack
        // listeners; the callback gets no item and is the same for every header.
        holder.btnInfo.onClickDebounce {
            onInfoClick()
        }

        return holder
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // Empty payloads, or payloads without this marker, fall through to a full bind. The
        // count-only path skips reloading the image and recolouring.
        if (payloads.contains(X5HeaderPayload.UPDATE_FREE_BETS_COUNT)) {
            viewHolder.showTicketCount(item.state, item.ticketCount)
        } else {
            viewHolder.bind(item)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivTicket = view.findViewById<ImageView>(R.id.ivTicket)
        val btnInfo = view.findViewById<View>(R.id.btnInfo)
        private val ivImage = view.findViewById<ImageView>(R.id.ivImage)
        private val tvTicketCount = view.findViewById<TextView>(R.id.tvTicketCount)
        /**
         * Assigned only by a full bind; the payload path passes the state and count directly and
         * leaves this field unchanged.
         */
        lateinit var item: Item

        fun bind(item: Item) {
            this.item = item
            ImageLoader.load(
                ivImage,
                item.imageUrl
            )
            showTicketCount(item.state, item.ticketCount)
            // Any type other than VIP or PLAYER gets the newbie icon, and the colour choice below
            // uses the same fallback, so the icon and count colour always match.
            val drawableRes = when (item.x5Type) {
                FreeBet.Type.VIP -> R.drawable.ic_ticket_x5_vip
                FreeBet.Type.PLAYER -> R.drawable.ic_ticket_x5_player
                else -> R.drawable.ic_ticket_x5_newbie
            }
            ivTicket.setImageDrawable(ContextCompat.getDrawable(itemView.context, drawableRes))

            val colorRes = when (item.x5Type) {
                FreeBet.Type.VIP -> R.color.blue_0081dd
                FreeBet.Type.PLAYER -> R.color.orange_fe8d13
                else -> R.color.green_700
            }
            tvTicketCount.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
        }

        fun showTicketCount(state: X5Tour.State, ticketCount: Int) {
            // показываем только для открытого тура, есть билеты
            if (state != X5Tour.State.OPEN || ticketCount <= 0) {
                // For example, OPEN with 0 tickets hides the count, a non-OPEN state with 3
                // tickets hides it, and OPEN with 3 shows "3".
                tvTicketCount.visibility = View.GONE
            } else {
                tvTicketCount.text = ticketCount.toString()
                tvTicketCount.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Because this is a data class with a var, equals and hashCode include ticketCount, so
     * updating it in place changes equality.
     */
    data class Item(
        val x5Type: FreeBet.Type,
        val state: X5Tour.State,
        val imageUrl: String,
        var ticketCount: Int
    ) : X5OpenHeaderItem {
        override fun updateTicketCount(ticketCount: Int) {
            this.ticketCount = ticketCount
        }
    }

}
