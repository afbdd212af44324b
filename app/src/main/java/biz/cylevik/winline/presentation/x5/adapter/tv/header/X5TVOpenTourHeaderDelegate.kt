/*
 * Renders the open-tour header row of the TV tab inside a RecyclerView built with the
 * adapter-delegates library. The delegate inflates the layout and attaches debounced click
 * handlers: one calls the info callback, the other passes the ticket icon's window position to the
 * coupon callback. On bind it either redraws the whole header or, when the free-bets payload
 * arrives, only the ticket counter. Item holds a mutable ticket count that updateTicketCount
 * changes and the payload path then reads.
 */
package biz.cylevik.winline.presentation.x5.adapter.tv.header

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.x5.adapter.X5HeaderPayload
import biz.cylevik.winline.presentation.x5.adapter.X5OpenHeaderItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Delegate for displaying the open tour header on the TV tab.
 */
class X5TVOpenTourHeaderDelegate(
    context: Context,
    private val onInfoClick: () -> Unit,
    private val onCouponClick: (Point) -> Unit
) : AbsListItemAdapterDelegate<X5TVOpenTourHeaderDelegate.Item, Any, X5TVOpenTourHeaderDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Resolved once per delegate, so every holder this delegate binds loads the same banner URL.
     */
    private val bannerUrl = context.getString(R.string.url_background_tv_type_open_tour)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_x5_tv_open_tour_header, parent, false)
        return Holder(view).apply {
            btnInfo.setOnClickListener(object : View.OnClickListener {
                // Each holder gets its own listener and flag, so the debounce applies per view. A
                // tap clears the flag, and further taps are ignored until the postDelayed callback
                // restores it after DEFAULT_DELAY_MS.
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        onInfoClick.invoke()
                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
            ivTicket.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        val point = IntArray(2)
                        // Fills the array with the icon's top-left x and y in window coordinates.
                        // An icon drawn at 120, 640 yields Point(120, 640).
                        ivTicket.getLocationInWindow(point)
                        val (x, y) = point
                        onCouponClick.invoke(Point(x, y))
                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        // A partial bind with this payload refreshes only the counter and skips reloading the
        // banner and team name. An empty payload list takes the full bind.
        if (payloads.contains(X5HeaderPayload.UPDATE_FREE_BETS_COUNT)) {
            viewHolder.showTicketCount(item.ticketCount)
        } else {
            viewHolder.bind(item, bannerUrl)
        }
    }

    data class Item(
        val state: X5Tour.State,
        val teamName: String,
        var ticketCount: Int
    ):TvHeaderItem, X5OpenHeaderItem {

        /**
         * ticketCount is a var so it can change in place. Because it is a constructor property,
         * equals and hashCode also change with it.
         */
        override fun updateTicketCount(ticketCount: Int) {
            this.ticketCount = ticketCount
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Assigned only by bind, so reading it before the first full bind throws.
         */
        lateinit var item: Item

        val ivTicket: ImageView = view.findViewById(R.id.ivTicket)
        val btnInfo: View = view.findViewById(R.id.btnInfo)

        private val ivImage: ImageView = view.findViewById(R.id.ivImage)
        private val tvTicketCount: TextView = view.findViewById(R.id.tvTicketCount)
        private val tvTeamName: TextView = view.findViewById(R.id.tvTeamName)

        fun bind(item: Item, bannerUrl: String) {
            this.item = item
            ImageLoader.load(
                ivImage,
                bannerUrl,
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_tv_open_type_banner)
            )
            tvTeamName.text = item.teamName
            showTicketCount(item.ticketCount)
        }

        fun showTicketCount(ticketCount: Int) {
            // Zero or any negative count hides the badge with GONE, so it takes no space. For
            // example, 3 shows "3" and 0 hides it.
            if (ticketCount > 0) {
                tvTicketCount.text = ticketCount.toString()
                tvTicketCount.visibility = View.VISIBLE
            } else {
                tvTicketCount.visibility = View.GONE
            }
        }
    }
}
