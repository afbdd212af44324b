/*
 * Renders one match row of the history list: two team names, an optional score, and a result line
 * with an optional success or failure icon. Both ItemAll and ItemMy are Item subtypes, so they
 * share this layout and holder. Holder.bind stores the item before anything else because
 * bindScore, bindResult and hasScore all read the stored field. The score block and the result
 * line are decided separately from the cancel, annul and tour-state flags.
 */
package biz.cylevik.winline.presentation.x5.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.x5.X5Tour

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.threeten.bp.LocalDateTime

class X5HistoryItemDelegate(
    context: Context
) : AbsListItemAdapterDelegate<X5HistoryItemDelegate.Item, Any, X5HistoryItemDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val root = inflater.inflate(R.layout.item_x5_history_item, parent, false)
        return Holder(root)
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Shared display data for a row. A blank score on either side means no score.
     * resultTextColorRes must be a color resource id, because it is resolved with
     * ContextCompat.getColor.
     */
    abstract class Item(
        open val firstTeamName: String,
        open val firstTeamScore: String,
        open val secondTeamName: String,
        open val secondTeamScore: String,
        open val resultText: String?,
        @ColorRes open val resultTextColorRes: Int,
        open val isUserGuessed: Boolean,
        open val isEventCanceled: Boolean,
        open val isTourAnnulled: Boolean,
        open val tourState: X5Tour.State
    )

    /**
     * Adds a tour id and a free-bet type; the holder never reads these extra fields.
     */
    class ItemAll(
        val tourId: Int,
        val freebetType: FreeBet.Type,
        override val firstTeamName: String,
        override val firstTeamScore: String,
        override val secondTeamName: String,
        override val secondTeamScore: String,
        override val resultText: String?,
        @ColorRes override val resultTextColorRes: Int,
        override val isUserGuessed: Boolean,
        override val isEventCanceled: Boolean,
        override val isTourAnnulled: Boolean,
        override val tourState: X5Tour.State
    ) : Item(firstTeamName, firstTeamScore, secondTeamName, secondTeamScore, resultText, resultTextColorRes, isUserGuessed, isEventCanceled, isTourAnnulled, tourState)

    /**
     * Adds event, bet and date fields; like ItemAll's extras, the holder does not read them.
     */
    class ItemMy(
        val eventId: Int,
        val betId: Int,
        val rawDate: LocalDateTime,
        override val firstTeamName: String,
        override val firstTeamScore: String,
        override val secondTeamName: String,
        override val secondTeamScore: String,
        override val resultText: String?,
        @ColorRes override val resultTextColorRes: Int,
        override val isUserGuessed: Boolean,
        override val isEventCanceled: Boolean,
        override val isTourAnnulled: Boolean,
        override val tourState: X5Tour.State
    ) : Item(firstTeamName, firstTeamScore, secondTeamName, secondTeamScore, resultText, resultTextColorRes, isUserGuessed, isEventCanceled, isTourAnnulled, tourState)


    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvFirstName: TextView = itemView.findViewById(R.id.tvFirstName)
        private val tvFirstTeamScore: TextView = itemView.findViewById(R.id.tvFirstTeamScore)
        private val tvSecondName: TextView = itemView.findViewById(R.id.tvSecondName)
        private val tvSecondTeamScore: TextView = itemView.findViewById(R.id.tvSecondTeamScore)
        private val tvScoreDelimiter: TextView = itemView.findViewById(R.id.tvScoreDelimiter)
        private val tvResultTitle: TextView = itemView.findViewById(R.id.tvResultTitle)
        private val ivResultChecked: ImageView = itemView.findViewById(R.id.ivResultChecked)
        private val ivResultFailed: ImageView = itemView.findViewById(R.id.ivResultFailed)

        lateinit var item: Item

        fun bind(item: Item) {
            // This assignment has to come first: the helpers read the lateinit field, and calling
            // them before it is set would throw.
            this.item = item
            with(item) {
                tvFirstName.text = firstTeamName
                tvSecondName.text = secondTeamName
                bindScore()
                bindResult()
            }
        }

        // Every branch sets the visibility of all three score views, so a recycled holder never
        // keeps the previous row's state. Cancellation takes priority over real scores: a canceled
        // event scored 2 and 1 shows "-" and "-". Otherwise both scores must be non-blank; "3"
        // paired with " " hides the whole block.
        private fun bindScore() {
            with(item) {
                if (isEventCanceled) {
                    tvFirstTeamScore.text = "-"
                    tvSecondTeamScore.text = "-"
                    tvScoreDelimiter.visibility = View.VISIBLE
                    tvFirstTeamScore.visibility = View.VISIBLE
                    tvSecondTeamScore.visibility = View.VISIBLE
                } else if (hasScore()) {
                    tvFirstTeamScore.text = firstTeamScore
                    tvSecondTeamScore.text = secondTeamScore
                    tvScoreDelimiter.visibility = View.VISIBLE
                    tvFirstTeamScore.visibility = View.VISIBLE
                    tvSecondTeamScore.visibility = View.VISIBLE
                } else {
                    tvScoreDelimiter.visibility = View.GONE
                    tvFirstTeamScore.visibility = View.GONE
                    tvSecondTeamScore.visibility = View.GONE
                }
            }
        }

        private fun bindResult() {
            // Both icons are reset first, so only the branch below decides which one, if any,
            // reappears.
            ivResultFailed.visibility = View.GONE
            ivResultChecked.visibility = View.GONE

            // Only an annulled tour with no score and no cancellation hides the title. INVISIBLE
            // keeps the title's space in the layout. The same row with isEventCanceled true still
            // shows the canceled text.
            val isResultEmpty =
                !hasScore() && item.isTourAnnulled && !item.isEventCanceled

            if (isResultEmpty) {
                tvResultTitle.visibility = View.INVISIBLE
                return
            } else {
                tvResultTitle.visibility = View.VISIBLE
                tvResultTitle.setTextColor(ContextCompat.getColor(itemView.context, item.resultTextColorRes))
                // Cancellation replaces resultText but keeps resultTextColorRes as the color. A
                // null resultText leaves the title empty.
                tvResultTitle.text = if (item.isEventCanceled) {
                    itemView.resources.getString(R.string.x5_history_canceled)
                } else {
                    item.resultText
                }
            }

            // Icons appear in every tour state except OPEN. A canceled event always gets the
            // checked icon; otherwise isUserGuessed picks between checked and failed.
            val isNeedShowIcon = item.tourState != X5Tour.State.OPEN

            if (isNeedShowIcon) {
                val isShowChecked = item.isUserGuessed || item.isEventCanceled
                if (isShowChecked) {
                    ivResultChecked.visibility = View.VISIBLE
                } else {
                    ivResultFailed.visibility = View.VISIBLE
                }
            }
        }

        // Empty or whitespace-only strings count as missing, so one blank side is enough to treat
        // the score as absent.
        private fun hasScore(): Boolean = item.firstTeamScore.isNotBlank() && item.secondTeamScore.isNotBlank()
    }
}
