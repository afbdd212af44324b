/*
 * Renders the header row of one tour in the all-tours history list as an adapter delegate.
 * isForViewType claims every Item in a mixed list, onCreateViewHolder inflates a Holder that
 * shares one date formatter, and onBindViewHolder rebinds the whole row. The Holder fills in the
 * coupon type, date, tour number, applicant count and win summary, and picks the arrow and title
 * background from isExpanded. Tapping the title calls the expand or collapse callback with the
 * item and its adapter position. The row never flips isExpanded itself, so the callbacks must
 * supply a new Item.
 */
package biz.cylevik.winline.presentation.x5.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.freebet.FreeBet.Type
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class X5AllHistoryTourHeaderDelegate(
    context: Context,
    private val onExpandClick: (Item, position: Int) -> Unit,
    private val onCollapseClick: (Item, position: Int) -> Unit
) : AbsListItemAdapterDelegate<X5AllHistoryTourHeaderDelegate.Item, Any, X5AllHistoryTourHeaderDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Formats a date as a two-digit day, a two-digit month and a four-digit year separated by
     * dots, and is shared by every holder.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(
        view = inflater.inflate(R.layout.item_x5_all_history_tour_header, parent, false),
        dateTimeFormatter = dateTimeFormatter,
        onExpandClick = onExpandClick,
        onCollapseClick = onCollapseClick
    )

    /**
     * Payloads are ignored, so every bind redraws the full row.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) = viewHolder.bind(item)

    /**
     * This is an immutable row model, so an expand or collapse shows only after a new Item with a
     * changed isExpanded is bound.
     */
    data class Item(
        val tourId: Int,
        val inTypeNumeration: Int,
        val freeBetType: Type,
        val date: LocalDateTime?,
        val isAnnulled: Boolean,
        val coupons: Int,
        val couponsWin: Int,
        val couponsValue: Int,
        val isExpanded: Boolean = false
    )

    class Holder(
        view: View,
        private val dateTimeFormatter: DateTimeFormatter,
        onExpandClick: (Item, position: Int) -> Unit,
        onCollapseClick: (Item, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        // vgTitle is the tap target for expanding and collapsing.
        private val vgTitle = view.findViewById<ViewGroup>(R.id.vgTitle)
        private val tvTourNumber = view.findViewById<TextView>(R.id.tvTourNumber)
        private val tvDate = view.findViewById<TextView>(R.id.tvDate)
        private val tvApplicants = view.findViewById<TextView>(R.id.tvApplicants)
        private val tvCouponType = view.findViewById<TextView>(R.id.tvCouponType)
        private val tvWon = view.findViewById<TextView>(R.id.tvWon)
        private val ivExpandArrow = view.findViewById<ImageView>(R.id.ivExpandArrow)

        // This is set by bind and read by the click listener, so a tap always acts on the last
        // bound item.
        lateinit var item: Item

        init {
            vgTitle.setOnClickListener {
                // NO_POSITION means the holder has no current place in the adapter, for example
                // after its item was removed, so the tap is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The callback is chosen by the state last bound, not by any local toggle.
                if (item.isExpanded) {
                    onCollapseClick(item, adapterPosition)
                } else {
                    onExpandClick(item, adapterPosition)
                }
            }
        }

        fun bind(item: Item) {
            this.item = item
            val context = itemView.context

            tvCouponType.text = context.getString(
                when (item.freeBetType) {
                    // Every type other than VIP and PLAYER falls back to the newbie label.
                    Type.VIP -> R.string.x5_freebet_vip
                    Type.PLAYER -> R.string.x5_freebet_player
                    else -> R.string.x5_freebet_newbie
                }
            )
            // The date is nullable; a missing date leaves the field empty.
            tvDate.text = item.date?.let { dateTimeFormatter.format(it) }
            // The number shown is inTypeNumeration, not tourId.
            tvTourNumber.text = context.getString(R.string.x5_all_history_tour_number, item.inTypeNumeration)
            tvApplicants.text = context.getString(R.string.x5_all_history_applicants, item.coupons)
            if (item.isAnnulled) {
                // The annulled text is shown in place of the win summary.
                tvWon.isVisible = true
                // The text is upper-cased using the device's default locale.
                tvWon.text = context
                    .getString(R.string.x5_history_tour_is_annulled)
                    .toUpperCase(Locale.getDefault())
            } else {
                // Both branches set visibility, so a recycled holder cannot keep a hidden state
                // from an earlier row.
                tvWon.isVisible = true
                // For example, 0 wins shows the none text and 1 win the single text, while 3 wins
                // formats 3 and couponsValue into the general text. This means couponsValue is
                // shown only from 2 wins upward.
                tvWon.text = when (item.couponsWin) {
                    0 -> context.getString(R.string.x5_all_history_won_none)
                    1 -> context.getString(R.string.x5_all_history_won_one)
                    else -> context.getString(R.string.x5_all_history_won, item.couponsWin, item.couponsValue)
                }
            }

            // Both branches set the arrow and the background, so a recycled holder never keeps the
            // previous row's look.
            if (item.isExpanded) {
                ivExpandArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.x5_arr_up))
                vgTitle.background = ContextCompat.getDrawable(context, R.drawable.bg_x5_history_first_item)
            } else {
                ivExpandArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.x5_arr_down))
                vgTitle.background = ContextCompat.getDrawable(context, R.drawable.bg_x5_history_collapsed_item)
            }
        }
    }
}
