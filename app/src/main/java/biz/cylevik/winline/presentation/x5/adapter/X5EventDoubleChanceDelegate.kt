/*
 * Draws one double-chance X5 event row in a delegate-driven RecyclerView list, with a nested list
 * of coefficient rows that is filled only while the row is expanded. The delegate accepts only
 * Item objects, inflates the row and gives every Holder the same formatter and logo placeholder.
 * Holder.bind stores the item first, because click listeners read it later, then fills the header,
 * the result title and either the nested rows or an empty nested list. Expand, collapse and
 * coefficient taps are passed to X5EventsCallback with the adapter position, and the row changes
 * only when a new Item is bound.
 */
package biz.cylevik.winline.presentation.x5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.X5Tour.State
import biz.cylevik.winline.domain.x5.X5Tour.State.COMPLETED
import biz.cylevik.winline.domain.x5.X5Tour.State.IN_GAME
import biz.cylevik.winline.domain.x5.X5Tour.State.OPEN
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.koefs.difference.X5DoubleChanceKoefsDelegate
import biz.cylevik.winline.presentation.x5.adapter.koefs.difference.X5NotLoseDelegate
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5EventDoubleChanceDelegate(
    context: Context,
    private val callback: X5EventsCallback
) : AbsListItemAdapterDelegate<X5EventDoubleChanceDelegate.Item, Any, X5EventDoubleChanceDelegate.Holder>() {

    /**
     * Created once per delegate and shared by every holder it creates, so the placeholder drawable
     * is loaded only once.
     */
    private val inflater = LayoutInflater.from(context)
    private val x5EventDateFormatter = X5EventDateFormatter()
    private val teamLogoPlaceholder = DrawableUtils.loadVector(R.drawable.ic_ornament, context)

    /**
     * Only Item is claimed, so other item types in the same list are left to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            inflater.inflate(R.layout.item_x5_event_double_chance, parent, false),
            callback,
            x5EventDateFormatter,
            teamLogoPlaceholder
        )
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row from the item.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    class Holder(
        view: View,
        callback: X5EventsCallback,
        private val x5EventDateFormatter: X5EventDateFormatter,
        private val teamLogoPlaceholder: Drawable
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Set by bind. The click listeners read it when a click happens, so they always use the
         * most recently bound item; a click before the first bind would hit an uninitialized
         * property.
         */
        lateinit var item: Item

        private val vgEventHeader = view.findViewById<LinearLayout>(R.id.vgEventHeader)

        private val ivFirstLogo = view.findViewById<ImageView>(R.id.ivFirstLogo)
        private val tvFirstName = view.findViewById<TextView>(R.id.tvFirstName)

        private val tvDate = view.findViewById<TextView>(R.id.tvDate)
        private val tvCanceled = view.findViewById<TextView>(R.id.tvCanceled)

        private val ivSecondLogo = view.findViewById<ImageView>(R.id.ivSecondLogo)
        private val tvSecondName = view.findViewById<TextView>(R.id.tvSecondName)

        private val vgExpand = view.findViewById<ViewGroup>(R.id.vgExpand)
        private val tvResultTitle = view.findViewById<TextView>(R.id.tvResultTitle)
        private val ivResultChecked = view.findViewById<ImageView>(R.id.ivResultChecked)
        private val ivResultFailed = view.findViewById<ImageView>(R.id.ivResultFailed)
        private val ivExpandArrow = view.findViewById<ImageView>(R.id.ivExpandArrow)

        private val vgScore = view.findViewById<ViewGroup>(R.id.vgScore)
        private val ivLive = view.findViewById<ImageView>(R.id.ivLive)
        private val tvScoreState = view.findViewById<TextView>(R.id.tvScoreState)
        private val tvFirstTeamScore = view.findViewById<TextView>(R.id.tvFirstTeamScore)
        private val tvSecondTeamScore = view.findViewById<TextView>(R.id.tvSecondTeamScore)

        private val rvDoubleChanceKoefs = view.findViewById<RecyclerView>(R.id.rvDoubleChanceKoefs)

        /**
         * Owned by this holder. Its rows are replaced when the row is expanded and cleared when it
         * is collapsed.
         */
        private val adapter = DelegationAdapter()

        /**
         * Both the header and the expand area toggle the row, so tapping either one has the same
         * effect.
         */
        init {
            vgEventHeader.setOnClickListener { expand(callback) }
            vgExpand.setOnClickListener { expand(callback) }

            adapter.delegatesManager
                .addDelegate(X5SpaceDelegate(itemView.context))
                .addDelegate(X5BottomInfoDelegate(itemView.context))
                .addDelegate(X5NotLoseDelegate(itemView.context) {
                    // The not-lose row passes no line of its own. Its ordinal is recomputed from
                    // the current event's double-chance lines when it is tapped.
                    callback.onKoefClick(
                        item,
                        adapterPosition,
                        item.x5BindHelper.getDoubleChanceLines(item.event).notLoseLine.ordinal
                    )
                })
                .addDelegate(
                    X5DoubleChanceKoefsDelegate(
                        itemView.context,
                        { line -> callback.onKoefClick(item, adapterPosition, line.ordinal) },
                        { line -> callback.onKoefClick(item, adapterPosition, line.ordinal) },
                        { line -> callback.onKoefClick(item, adapterPosition, line.ordinal) }
                    )
                )

            rvDoubleChanceKoefs.layoutManager = LinearLayoutManager(itemView.context)
            rvDoubleChanceKoefs.adapter = adapter
        }

        /**
         * The holder does not toggle itself. It asks the callback to collapse or expand, based on
         * the currently bound state.
         */
        private fun expand(callback: X5EventsCallback) {
            if (item.isExpanded) {
                callback.onCollapseClick(item, adapterPosition)
            } else {
                callback.onExpandClick(item, adapterPosition)
            }
        }

        fun bind(item: Item) {
            this.item = item
            // The lines are computed once per bind and shared by the result title and the nested
            // rows, so both use the same line data.
            val lines = item.x5BindHelper.getDoubleChanceLines(item.event)

            bindHeader()
            bindResultTitle(lines)

            if (item.isExpanded) {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, R.drawable.x5_arr_up)
                )
                expandLines(lines)
            } else {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, R.drawable.x5_arr_down)
                )
                // Clearing the nested adapter keeps a recycled holder from showing rows left over
                // from an earlier expanded item.
                adapter.clear()
            }
        }

        /**
         * The order of the nested rows depends on which player the not-lose line belongs to. If it
         * is the first player, the order is not-lose, a 7dp space, coefficients, bottom info.
         * Otherwise it is coefficients, not-lose, the space, bottom info. Bottom info is always
         * last.
         */
        private fun expandLines(lines: X5BindHelper.DoubleChanceLines) {
            // The "not lose" row is placed on the side of the player it refers to
            val delegationItems = listOf(
                if (item.event.firstPlayer == lines.notLosePlayer) {
                    listOf(
                        X5NotLoseDelegate.Item(item),
                        X5SpaceDelegate.Item(DimensionUtils.getDp(7f)),
                        X5DoubleChanceKoefsDelegate.Item(item),
                        X5BottomInfoDelegate.Item()
                    )
                } else {
                    listOf(
                        X5DoubleChanceKoefsDelegate.Item(item),
                        X5NotLoseDelegate.Item(item),
                        X5SpaceDelegate.Item(DimensionUtils.getDp(7f)),
                        X5BottomInfoDelegate.Item()
                    )
                }

            ).flatten()

            // The whole nested list is replaced in one call rather than updated row by row.
            adapter.replaceAll(delegationItems)
        }

        private fun bindHeader() {
            tvFirstName.text = item.event.firstPlayer
            tvSecondName.text = item.event.secondPlayer

            // Logos are looked up by player index, 1 for the first player and 2 for the second.
            // The placeholder is used for either one.
            ImageLoader.load(ivFirstLogo, item.teamLogoOrNull(1), teamLogoPlaceholder)
            ImageLoader.load(ivSecondLogo, item.teamLogoOrNull(2), teamLogoPlaceholder)

            tvDate.text = x5EventDateFormatter.getFormattedDate(item.event.rawDate)
            // Every state view is hidden before anything is shown, because holders are recycled.
            // Only the views that the current state needs are then shown again.
            tvDate.isGone = true
            tvCanceled.isGone = true
            vgScore.isGone = true
            ivLive.isGone = true

            // A canceled event shows only the canceled label, and the tour state is not checked.
            if (item.oddsResult.isEventCanceled) {
                tvCanceled.isVisible = true
            } else {
                bindTourState()
            }
        }

        /**
         * OPEN shows the date. IN_GAME shows the final score if a result exists, otherwise the
         * live score if a live time exists, otherwise the date. COMPLETED shows the final score.
         * Any other state leaves all of these views hidden.
         */
        private fun bindTourState() {
            when (item.tourState) {
                OPEN -> {
                    tvDate.isVisible = true
                }
                IN_GAME -> {
                    if (item.isEventHasResult()) {
                        showCompleteScore()
                    } else if (item.event.liveTime != null) {
                        vgScore.isVisible = true
                        ivLive.isVisible = true
                        tvScoreState.text = item.event.liveTime
                        // If the live result is null, the score text is set to null, and a
                        // TextView shows that as empty.
                        tvFirstTeamScore.text = item.event.liveResult?.firstTeam
                        tvSecondTeamScore.text = item.event.liveResult?.secondTeam
                    } else {
                        tvDate.isVisible = true
                    }
                }
                COMPLETED -> {
                    showCompleteScore()
                }
                else -> {
                }
            }
        }

        /**
         * Reused by IN_GAME when a result exists and by COMPLETED. The label above the scores is
         * chosen from the event's canceled flag.
         */
        private fun showCompleteScore() {
            vgScore.isVisible = true
            tvScoreState.text = if (item.oddsResult.isEventCanceled) {
                itemView.context.getString(R.string.x5_canceled)
            } else {
                itemView.context.getString(R.string.x5_completed)
            }
            // A missing sport result leaves both score fields empty.
            tvFirstTeamScore.text = item.event.sportResult?.firstTeam
            tvSecondTeamScore.text = item.event.sportResult?.secondTeam
        }

        /**
         * The helper builds the title from the tour state, whether a result exists, the user's
         * selection and the odds result. Its color comes from a separate helper call that also
         * uses whether the user guessed the result.
         */
        private fun bindResultTitle(lines: X5BindHelper.DoubleChanceLines) {
            tvResultTitle.text = item.x5BindHelper.getDoubleChanceResultTitle(
                lines,
                item.tourState,
                item.isEventHasResult(),
                item.wasUserSelectedSmth,
                item.oddsResult,
                item.userOddsSelection,
                item.selectedLineOrdinal,
                item.oddsResult.isEventCanceled
            )

            val colorRes = item.x5BindHelper.getResultTitleColorRes(
                item.tourState,
                item.isEventHasResult(),
                item.selectedLineOrdinal,
                item.wasUserSelectedSmth,
                item.isUserGuessedResult()
            )

            tvResultTitle.setTextColor(ContextCompat.getColor(itemView.context, colorRes))

            // Both icons are reset first, so at most one is visible afterwards. If both flags are
            // set, the checked icon takes precedence over the failed one.
            ivResultChecked.isGone = true
            ivResultFailed.isGone = true

            if (item.isResultChecked) {
                ivResultChecked.isVisible = true
            } else if (item.isResultFailed) {
                ivResultFailed.isVisible = true
            }
        }
    }

    /**
     * All fields are passed through to X5BaseItem. By default an item starts collapsed and
     * expandable, with no selected line.
     */
    data class Item(
        override val tourId: Int,
        override val tourState: State,
        override val oddsResult: X5Tour.OddsResult,
        override val event: X5Event,
        override val selectedLineOrdinal: Int? = null,
        override val isExpanded: Boolean = false,
        override val isExpandable: Boolean = true,
        override val userOddsSelection: X5Tour.OddsResult,
        override val isUserCanSelect: Boolean
    ) : X5BaseItem(
        tourId,
        tourState,
        oddsResult,
        event,
        selectedLineOrdinal,
        isExpanded,
        isExpandable,
        userOddsSelection,
        isUserCanSelect
    ) {
        /**
         * Base-class code can create a modified copy and still get an Item. The arguments are
         * passed to the data class copy in the same order as the constructor parameters.
         */
        override fun _copy(
            tourId: Int,
            tourState: State,
            oddsResult: X5Tour.OddsResult,
            event: X5Event,
            selectedLineOrdinal: Int?,
            isExpanded: Boolean,
            isExpandable: Boolean,
            userOddsSelection: X5Tour.OddsResult,
            isUserCanSelect: Boolean
        ): Item = copy(
            tourId,
            tourState,
            oddsResult,
            event,
            selectedLineOrdinal,
            isExpanded,
            isExpandable,
            userOddsSelection,
            isUserCanSelect
        )
    }
}
