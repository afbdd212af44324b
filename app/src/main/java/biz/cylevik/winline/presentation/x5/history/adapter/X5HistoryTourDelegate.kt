/*
 * Renders one past tour of the X5 game as a row in a delegation-based list, with the tour's events
 * in a nested list. The delegate claims every Item in the outer list, inflates the row layout and
 * hands each Item to a Holder. The Holder fills in the date, tour and coupon numbers, coupon type,
 * applicant count and a status line, then shows or empties its nested event list. A tap on the row
 * only reports the item and its adapter position to the expand or collapse callback. The Holder
 * never changes isExpanded itself, so the row's visible state changes only when a new Item is
 * bound.
 */
package biz.cylevik.winline.presentation.x5.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem
import biz.cylevik.winline.presentation.x5.adapter.X5Event1x2Delegate
import biz.cylevik.winline.presentation.x5.adapter.X5Event1x2TotalDelegate
import biz.cylevik.winline.presentation.x5.adapter.X5EventDoubleChanceDelegate
import biz.cylevik.winline.presentation.x5.adapter.X5EventsCallback
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class X5HistoryTourDelegate(
    context: Context,
    private val onExpandClick: (item: Item, position: Int) -> Unit,
    private val onCollapseClick: (item: Item, position: Int) -> Unit
) : AbsListItemAdapterDelegate<X5HistoryTourDelegate.Item, Any, X5HistoryTourDelegate.Holder>() {

    /**
     * One formatter is shared by every holder; it pads day and month to two digits and prints a
     * four-digit year, so day 5 of month 3 prints as 05.03 followed by the year.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val inflater = LayoutInflater.from(context)

    /**
     * Only the item's type decides the match; position and neighbouring items are ignored.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(
            inflater.inflate(
                R.layout.item_x5_history_tour,
                parent,
                false
            ),
            dateTimeFormatter,
            onExpandClick,
            onCollapseClick
        )

    /**
     * Payloads are ignored, so every bind, even a partial update, rebuilds the whole row including
     * the nested event list.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.run {
            bind(item)
        }
    }

    /**
     * betId defaults to -1 and userOddsList to empty; userOddsList.size is the denominator of the
     * guessed count, and a null date leaves the date text empty.
     */
    data class Item(
        val betId: Int = -1,
        val tourId: Int,
        val tourOddsList: List<X5Tour.OddsResult>,
        val userOddsList: List<X5Tour.OddsResult> = listOf(),
        val tourState: X5Tour.State,
        val isExpanded: Boolean,
        val date: LocalDateTime?,
        val inTypeNumeration: Int,
        val events: List<X5Event>,
        val isAnnulled: Boolean,
        val applicants: Int,
        val freebetType: FreeBet.Type,
        val guessedEventsCount: Int
    )

    class Holder(
        view: View,
        private val dateTimeFormatter: DateTimeFormatter,
        onExpandClick: (item: Item, position: Int) -> Unit,
        onCollapseClick: (item: Item, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val vgRoot: ViewGroup = view.findViewById(R.id.vgRoot)
        private val tvTourNumber: TextView = view.findViewById(R.id.tvTourNumber)
        private val tvDate: TextView = view.findViewById(R.id.tvDate)
        private val tvApplicants: TextView = view.findViewById(R.id.tvApplicants)
        private val tvInfo: TextView = view.findViewById(R.id.tvInfo)
        private val ivExpandArrow: ImageView = view.findViewById(R.id.ivExpandArrow)
        private val rvEvents: RecyclerView = view.findViewById(R.id.rvEvents)

        private val tvCouponNumber: TextView = view.findViewById(R.id.tvCouponNumber)
        private val tvCouponType: TextView = view.findViewById(R.id.tvCouponType)

        /**
         * Each holder owns its own nested adapter, so rows never share event lists; eventsCallback
         * is built over this adapter and given to all three event delegates.
         */
        private val adapter = DelegationAdapter()
        private val eventsCallback = object : X5EventsCallback(adapter) {}
        /**
         * Set by bind; the click listener reads it, so a click is only meaningful after the first
         * bind.
         */
        lateinit var item: Item

        init {
            vgRoot.setOnClickListener {
                // A holder that was removed or is waiting for layout has no position, and passing
                // NO_POSITION to the callbacks would point at no real list entry.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }

                if (item.isExpanded) {
                    onCollapseClick(item, adapterPosition)
                } else {
                    onExpandClick(item, adapterPosition)
                }
            }

            adapter.delegatesManager
                .addDelegate(X5Event1x2Delegate(itemView.context, eventsCallback))
                .addDelegate(X5Event1x2TotalDelegate(itemView.context, eventsCallback))
                .addDelegate(X5EventDoubleChanceDelegate(itemView.context, eventsCallback))

            rvEvents.layoutManager = LinearLayoutManager(itemView.context)
            rvEvents.adapter = adapter
        }

        fun bind(item: Item) {
            this.item = item
            val context = itemView.context

            tvDate.text = item.date?.let { dateTimeFormatter.format(it) }.orEmpty()
            tvTourNumber.text = context.getString(R.string.x5_tv_history_tour_number, item.inTypeNumeration)
            tvCouponNumber.text = context.getString(R.string.x5_history_coupon_number, item.betId)

            // VIP and PLAYER get their own labels; any other FreeBet.Type falls through to the
            // newbie label.
            tvCouponType.text = context.getString(
                when (item.freebetType) {
                    FreeBet.Type.VIP -> R.string.x5_freebet_vip
                    FreeBet.Type.PLAYER -> R.string.x5_freebet_player
                    else -> R.string.x5_freebet_newbie
                }
            )


            tvApplicants.text = context.getString(R.string.x5_tv_history_applicants, item.applicants)

            // Holders are recycled and bindGuessed may turn the text green, so the colour is reset
            // to white first; without this a reused row could keep a stale green.
            tvInfo.setTextColor(ContextCompat.getColor(context, R.color.white))
            // Annulment takes precedence over state, so an annulled IN_GAME tour shows the
            // annulled label; any state other than IN_GAME shows the open label.
            when {
                item.isAnnulled -> {
                    tvInfo.text = itemView.resources.getString(R.string.x5_history_tour_is_annulled)
                        .uppercase(Locale.getDefault())
                }

                item.tourState == X5Tour.State.IN_GAME -> bindGuessed()

                else -> {
                    tvInfo.text = context.getString(R.string.x5_history_tour_open)
                }
            }
            expandOrCollapse()
        }

        /**
         * The text turns green only for more than two guessed events: 3 guessed shows green, 2
         * stays white.
         */
        private fun bindGuessed() {
            tvInfo.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (item.guessedEventsCount > 2) R.color.green_5dcf36 else R.color.white
                )
            )

            // The string receives the guessed count first and then the number of user odds, so 3
            // guessed out of 5 odds passes 3 and 5.
            tvInfo.text = if (item.tourState == X5Tour.State.IN_GAME) itemView.context.getString(
                R.string.x5_history_in_game_guessed_count,
                item.guessedEventsCount,
                item.userOddsList.size
            )
            else itemView.context.getString(
                R.string.x5_history_guessed_count,
                item.guessedEventsCount,
                item.userOddsList.size
            )
        }

        private fun expandOrCollapse() {
            // Both views start hidden so that only the expanded branch needs to show them again.
            rvEvents.visibility = View.GONE
            tvCouponNumber.visibility = View.GONE

            if (item.isExpanded) {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.x5_arr_up
                    )
                )

                // Every event becomes a read-only X5BaseItem with results shown, and the nested
                // list is replaced in full on each bind.
                adapter.replaceAll(
                    item.events.mapTo(mutableListOf()) {
                        X5BaseItem.create(
                            item.tourId,
                            item.tourOddsList, item.tourState, it, item.userOddsList,
                            isEditable = false, withResult = true
                        )
                    }
                )
                rvEvents.visibility = View.VISIBLE
                tvCouponNumber.visibility = View.VISIBLE
            } else {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.x5_arr_down
                    )
                )
                // Emptying the nested adapter on collapse keeps a recycled holder from holding
                // another tour's events.
                adapter.clear()
            }
        }
    }

}
