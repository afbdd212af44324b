/*
 * Renders a collapsible header row for one X5 tour in a history list, as an adapter delegate that
 * claims only items of type Item. The delegate inflates the row and gives each Holder the shared
 * date formatter and the two click callbacks. Binding stores the Item in the holder, so a title
 * click can read item.isExpanded and report either a collapse or an expand, together with the
 * current adapter position. The holder never flips isExpanded itself, so the row changes only when
 * it is bound again with a new Item. The result text is chosen in order: annulment first, then an
 * open tour, then the guessed count.
 */
package biz.cylevik.winline.presentation.x5.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.x5.X5Tour

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.util.Locale

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class X5MyHistoryTourHeaderDelegate(
    context: Context,
    private val onExpandClick: (Item, Int) -> Unit,
    private val onCollapseClick: (Item, Int) -> Unit
): AbsListItemAdapterDelegate<X5MyHistoryTourHeaderDelegate.Item, Any, X5MyHistoryTourHeaderDelegate.Holder>(){

    /**
     * One formatter is built per delegate and shared by all holders. It prints two-digit day and
     * month and a four-digit year, separated by dots.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val inflater = LayoutInflater.from(context)

    /**
     * Only Item instances are claimed, so other element types in the same list fall through to
     * other delegates.
     */
    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            inflater.inflate(R.layout.item_x5_my_history_tour_header, parent, false),
            dateTimeFormatter,
            onExpandClick,
            onCollapseClick
        )
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * guessedEventsCount and winSum default to -1, which bindGuessed reads as unknown. A negative
     * guessed count hides the result text, and a negative winSum leaves the sum out of the text.
     */
    data class Item(
        val betId: Int,
        val tourId: Int,
        val inTypeNumeration: Int,
        val freeBetType: FreeBet.Type,
        val guessedEventsCount: Int = -1,
        val eventsCount: Int,
        val date: LocalDateTime?,
        val isExpanded: Boolean = false,
        val winSum: Int = -1,
        val isAnnulled: Boolean,
        val applicants: Int,
        val tourState: X5Tour.State
    )

    class Holder(
        view: View,
        private val dateTimeFormatter: DateTimeFormatter,
        onExpandClick: (Item, Int) -> Unit,
        onCollapseClick: (Item, Int) -> Unit
    ) : RecyclerView.ViewHolder(view){

        private val vgTitle = view.findViewById<ViewGroup>(R.id.vgTitle)
        private val tvTourNumber = view.findViewById<TextView>(R.id.tvTourNumber)
        private val tvApplicants = view.findViewById<TextView>(R.id.tvApplicants)
        private val tvCouponType = view.findViewById<TextView>(R.id.tvCouponType)
        private val ivExpandArrow = view.findViewById<ImageView>(R.id.ivExpandArrow)
        private val tvDate = view.findViewById<TextView>(R.id.tvDate)
        private val tvWon = view.findViewById<TextView>(R.id.tvWon)

        /**
         * bind sets this on every call, and it must be set before the title listener reads it.
         */
        lateinit var item: Item

        init {

            // The listener is attached once per holder rather than on each bind. It reads the
            // current item field, so after recycling it acts on whichever Item was bound last.
            vgTitle.setOnClickListener {
                // The position is NO_POSITION while the holder has no valid adapter slot, and such
                // clicks are dropped so the callbacks never receive it.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (item.isExpanded) {
                    onCollapseClick(item, adapterPosition)
                } else {
                    onExpandClick(item, adapterPosition)
                }
            }
        }

        fun bind (item: Item){
            this.item = item
            val context = itemView.context
            // Any freeBetType other than VIP or PLAYER falls through to the newbie label.
            val couponType = context.getString(
                when(item.freeBetType){
                    FreeBet.Type.VIP -> R.string.x5_freebet_vip
                    FreeBet.Type.PLAYER -> R.string.x5_freebet_player
                    else -> R.string.x5_freebet_newbie
                }
            )
            tvCouponType.text = couponType
            // item.date is nullable; an Item without a date shows an empty date text.
            tvDate.text = item.date?.let { dateTimeFormatter.format(it) }.orEmpty()
            tvTourNumber.text = context.getString(R.string.x5_all_history_tour_number, item.inTypeNumeration)
            tvApplicants.text = context.getString(R.string.x5_all_history_applicants, item.applicants)
            // Annulled is checked before the open state, so an annulled tour that is still open
            // shows the annulled text.
            if (item.isAnnulled){
                tvWon.visibility = View.VISIBLE
                tvWon.text = itemView.resources.getString(R.string.x5_history_tour_is_annulled)
                    .uppercase(Locale.getDefault())
                tvWon.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            } else if (item.tourState == X5Tour.State.OPEN) {
                tvWon.visibility = View.VISIBLE
                tvWon.text = itemView.resources.getString(R.string.x5_history_tour_open)
                tvWon.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            } else {
                bindGuessed()
            }
            // The arrow and the title background are reset on every bind, so a recycled holder
            // never keeps the previous item's look.
            if (item.isExpanded) {
                ivExpandArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.x5_arr_up))
                vgTitle.background = ContextCompat.getDrawable(context, R.drawable.bg_x5_history_first_item)
            } else {
                ivExpandArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.x5_arr_down))
                vgTitle.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_x5_history_collapsed_item)
            }
        }

        private fun bindGuessed(){
            // With five guessed out of five and winSum 1000, the text is green and includes the
            // sum. Three guessed is green without a sum, two is white, and -1 hides the view.
            if (item.guessedEventsCount > -1){
                val winColor = if (item.guessedEventsCount > 2) R.color.green_5dcf36 else R.color.white
                tvWon.setTextColor(ContextCompat.getColor(itemView.context, winColor))
                if (item.guessedEventsCount == 5 && item.winSum > -1) {
                    tvWon.text = itemView.resources.getString(
                        R.string.x5_history_guessed_count_win_sum,
                        item.guessedEventsCount,
                        item.eventsCount,
                        item.winSum
                    )
                } else {
                    tvWon.text = itemView.resources.getString(
                        R.string.x5_history_guessed_count,
                        item.guessedEventsCount,
                        item.eventsCount
                    )
                }
                tvWon.visibility = View.VISIBLE
            } else {
                tvWon.visibility = View.GONE
            }

        }


    }
}
