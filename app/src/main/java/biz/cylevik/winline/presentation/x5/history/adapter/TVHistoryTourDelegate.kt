/*
 * Renders one tour of the X5 TV betting history as a collapsible card inside a delegate-driven
 * RecyclerView. The delegate claims Item objects, builds a Holder per card and forwards each bind
 * to Holder.bind. Holder fills the header texts, picks a status line from annulment, tour state
 * and whose history is shown, then shows or hides the expanded section with its nested event list.
 * A click never flips isExpanded itself: it hands the current Item and position to the caller's
 * lambdas, and the card changes only when an Item with a different isExpanded flag is bound again.
 */
package biz.cylevik.winline.presentation.x5.history.adapter

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem
import biz.cylevik.winline.presentation.x5.adapter.X5EventsCallback
import biz.cylevik.winline.presentation.x5.adapter.tv.TVEventType10Delegate
import biz.cylevik.winline.presentation.x5.adapter.tv.TVEventType678Delegate
import biz.cylevik.winline.presentation.x5.adapter.tv.TVEventType9Delegate
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The two lambdas are passed through to every Holder; which one fires depends on the bound Item's
 * isExpanded flag at click time.
 */
class TVHistoryTourDelegate(
    context: Context,
    private val onExpandClick: (item: Item, position: Int) -> Unit,
    private val onCollapseClick: (item: Item, position: Int) -> Unit
) : AbsListItemAdapterDelegate<TVHistoryTourDelegate.Item, Any, TVHistoryTourDelegate.Holder>() {

    /**
     * Built once from the constructor context and reused for every inflated card.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * One formatter instance is shared by all holders this delegate creates.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_x5_tv_history_tour, parent, false)
        // Inflation is not attached to the parent; RecyclerView attaches the view itself.
        return Holder(view, dateTimeFormatter, onExpandClick, onCollapseClick)
    }

    /**
     * Any list element that is an Item belongs to this delegate; every other type is left to the
     * other delegates in the same adapter.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    /**
     * Payloads are ignored, so every bind, partial or not, redraws the whole card.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Immutable snapshot of one tour card; expansion state lives here, not in the Holder, so
     * toggling requires a new Item from the caller.
     */
    data class Item(
        val betId: Int = -1,
        val tourId: Int,
        val tourOddsList: List<X5Tour.OddsResult>,
        val userOddsList: List<X5Tour.OddsResult> = emptyList(),
        val tourState: X5Tour.State,
        val isExpanded: Boolean,
        val isMyHistory: Boolean,
        val date: LocalDateTime?,
        val inTypeNumeration: Int,
        val applicants: Int,
        val couponsTvWin: Int,
        val couponsTvValue: Int,
        val events: List<X5Event>,
        val expertsTeamName: String,
        val isProgressVisible: Boolean = false,
        val guessedEventsCount: Int,
        val isAnnulled: Boolean,
        val isEventsExpandable: Boolean,
        val toursScore: X5Tour.TvTourScore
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
        /**
         * Status line of the card, written by bind or bindGuessed depending on annulment and tour
         * state.
         */
        private val tvInfo: TextView = view.findViewById(R.id.tvWon)
        private val ivExpandArrow: ImageView = view.findViewById(R.id.ivExpandArrow)
        private val rvEvents: RecyclerView = view.findViewById(R.id.rvEvents)
        private val tvScoreExperts: TextView = view.findViewById(R.id.tvScoreExperts)
        private val tvScoreViewers: TextView = view.findViewById(R.id.tvScoreViewers)
        private val vgScore: ViewGroup = view.findViewById(R.id.vgScore)
        private val tvExpertsTeam: TextView = view.findViewById(R.id.tvExpertsTeam)
        private val tvExperts: TextView = view.findViewById(R.id.tvExperts)
        private val tvViewers: TextView = view.findViewById(R.id.tvViewers)
        private val vgProgress: ViewGroup = view.findViewById(R.id.vgProgress)
        private val tvCouponNumber: TextView = view.findViewById(R.id.tvCouponNumber)
        private val vExpertsTeamBackground: View = view.findViewById(R.id.vExpertsTeamBackground)
        private val vScoreBackground: View = view.findViewById(R.id.vScoreBackground)
        /**
         * Each card owns its own nested adapter for the tour's events.
         */
        private val adapter = DelegationAdapter()
        private val eventsCallback: X5EventsCallback = object : X5EventsCallback(adapter) {}
        /**
         * Lazy because it needs itemView resources; read on the first setGradientColor call and
         * then reused as the gradient's end point.
         */
        private val scoreHeight by lazy {
            itemView.resources.getDimension(R.dimen.x5_tv_history_score_height)
        }
        /**
         * Set at the start of bind; the click listener reads it, so bind must run before any click
         * is handled.
         */
        lateinit var item: Item

        init {
            vgRoot.setOnClickListener {
                // NO_POSITION means the holder is no longer tied to an adapter row, so the click
                // is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (item.isExpanded) onCollapseClick(item, adapterPosition)
                else onExpandClick(item, adapterPosition)
            }

            // Three delegates cover the event kinds the nested list can show, all sharing one
            // callback bound to this card's adapter.
            adapter.delegatesManager
                .addDelegate(TVEventType678Delegate(itemView.context, eventsCallback))
                .addDelegate(TVEventType9Delegate(itemView.context, eventsCallback))
                .addDelegate(TVEventType10Delegate(itemView.context, eventsCallback))

            rvEvents.layoutManager = LinearLayoutManager(itemView.context)
            rvEvents.adapter = adapter
        }

        fun bind(item: Item) {
            this.item = item

            val context = itemView.context
            // Must follow the assignment above because bindScore reads this.item.
            bindScore()
            // item.date is nullable; an Item without a date shows an empty date text.
            tvDate.text = item.date?.let { dateTimeFormatter.format(it) } ?: ""
            tvTourNumber.text = context.getString(
                R.string.x5_tv_history_tour_number,
                item.inTypeNumeration
            )
            tvExpertsTeam.text = item.expertsTeamName
            tvCouponNumber.text = context.getString(R.string.x5_history_coupon_number, item.betId)
            tvApplicants.text = context.getString(R.string.x5_tv_history_applicants, item.applicants)
            // Annulment takes priority over any tour state; the text is uppercased with the
            // device's default locale.
            if (item.isAnnulled) {
                tvInfo.text = itemView.resources.getString(R.string.x5_history_tour_is_annulled).uppercase(Locale.getDefault())
            } else {
                when (item.tourState) {
                    // Both finished and running tours report guessed events.
                    X5Tour.State.COMPLETED, X5Tour.State.IN_GAME -> bindGuessed()
                    X5Tour.State.OPEN -> {
                        tvInfo.text = context.getString(R.string.x5_history_tour_open)
                        tvInfo.setTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                    else -> Unit
                }
            }
            expandOrCollapse()
        }

        private fun bindGuessed() {
            val context = itemView.context
            if (item.isMyHistory) {
                // More than two guessed events turns the text green, for example 3 is green and 2
                // stays white.
                tvInfo.setTextColor(
                    ContextCompat.getColor(
                        context, if (item.guessedEventsCount > 2) R.color.green_5dcf36 else R.color.white
                    )
                )
                // The win sum is shown only when all five events are guessed
                if (item.guessedEventsCount == 5 && item.couponsTvValue > -1) {
                    // A couponsTvValue of -1 or lower skips this branch even with five guesses.
                    tvInfo.text = context.getString(
                        R.string.x5_history_guessed_count_win_sum,
                        item.guessedEventsCount,
                        item.userOddsList.size,
                        item.couponsTvValue
                    )
                } else {
                    // Running tours get their own wording for the same guessed and total counts.
                    tvInfo.text = if (item.tourState == X5Tour.State.IN_GAME) {
                        context.getString(
                            R.string.x5_history_in_game_guessed_count,
                            item.guessedEventsCount,
                            item.userOddsList.size
                        )
                    } else {
                        context.getString(
                            R.string.x5_history_guessed_count,
                            item.guessedEventsCount,
                            item.userOddsList.size
                        )
                    }
                }
            } else {
                // For the general history the text depends on how many coupons won: 0 and 1 have
                // fixed strings, and any other count, e.g. 3, shows that count with
                // couponsTvValue.
                tvInfo.text = when (item.couponsTvWin) {
                    0 -> context.getString(R.string.x5_all_history_won_none)
                    1 -> context.getString(R.string.x5_all_history_won_one)
                    else -> context.getString(R.string.x5_all_history_won, item.couponsTvWin, item.couponsTvValue)
                }
            }
        }

        /**
         * Every optional view is hidden first so a recycled holder never keeps visibility from the
         * previous item; the branches below turn on only what this item needs.
         */
        private fun expandOrCollapse() {
            vgScore.visibility = View.GONE
            tvExpertsTeam.visibility = View.GONE
            tvExperts.visibility = View.GONE
            tvViewers.visibility = View.GONE
            rvEvents.visibility = View.GONE
            vgProgress.visibility = View.GONE
            tvCouponNumber.visibility = View.GONE
            vScoreBackground.visibility = View.GONE
            vExpertsTeamBackground.visibility = View.GONE
            if (item.isExpanded) {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.x5_arr_up
                    )
                )
                // While progress is shown, the score, team and event views stay hidden.
                if (item.isProgressVisible) {
                    vgProgress.visibility = View.VISIBLE
                } else {
                    // Each event is wrapped with the tour's ids, odds and state so the event
                    // delegates can render it; isNextTourEnabled is always false in history.
                    adapter.replaceAll(item.events.map {
                        X5BaseItem.create(
                            tourId = item.tourId,
                            tourOddsList = item.tourOddsList,
                            tourState = item.tourState,
                            event = it,
                            userOddsList = item.userOddsList,
                            isNextTourEnabled = false,
                            isEventsAccordingTv = item.isEventsExpandable
                        )
                    })
                    // The experts and viewers score is shown only once a tour is no longer OPEN;
                    // an OPEN tour shows the team background instead.
                    if (item.tourState != X5Tour.State.OPEN) {
                        vgScore.visibility = View.VISIBLE
                        tvExperts.visibility = View.VISIBLE
                        tvViewers.visibility = View.VISIBLE
                        vScoreBackground.visibility = View.VISIBLE
                    } else {
                        vExpertsTeamBackground.visibility = View.VISIBLE
                    }
                    tvExpertsTeam.visibility = View.VISIBLE
                    rvEvents.visibility = View.VISIBLE
                    // The coupon number appears only in the user's own history.
                    if (item.isMyHistory) tvCouponNumber.visibility = View.VISIBLE
                }
            } else {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.x5_arr_down
                    )
                )
                // Collapsing empties the nested list so no hidden event rows stay bound.
                adapter.clear()
            }
        }

        /**
         * The score texts and their gradients are set on every bind, expanded or not.
         */
        private fun bindScore() {
            tvScoreExperts.text = item.toursScore.experts
            tvScoreViewers.text = item.toursScore.viewers
            setGradientColor(tvScoreExperts, R.color.orange_fd9213, R.color.orange_fd6913)
            setGradientColor(tvScoreViewers, R.color.white, R.color.grey_d7d7d7)
        }

        private fun setGradientColor(
            textView: TextView,
            @ColorRes color1: Int,
            @ColorRes color2: Int
        ) {
            // Vertical gradient from y=0 down to scoreHeight; with null positions the two colors
            // spread evenly, and CLAMP keeps pixels below scoreHeight at color2.
            textView.paint.shader = LinearGradient(
                0f, 0f, 0f, scoreHeight,
                intArrayOf(
                    ContextCompat.getColor(itemView.context, color1),
                    ContextCompat.getColor(itemView.context, color2)
                ), null, Shader.TileMode.CLAMP
            )
        }
    }
}
