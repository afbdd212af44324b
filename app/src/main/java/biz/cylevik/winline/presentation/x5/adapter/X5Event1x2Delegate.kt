/*
 * Renders one event row with three outcomes (first side wins, draw, second side wins) in a
 * RecyclerView list of tour events, using the AdapterDelegates library. The delegate claims only
 * `Item` entries, inflates one layout per holder and gives every holder the same date formatter
 * and logo placeholder. `Holder.bind` stores the item, then fills the header, the result title and
 * the three odds, and finally shows or hides the odds block by expansion state. Clicks never
 * change the row directly: they go to `X5EventsCallback` with the item and adapter position, so
 * the row only changes when a new `Item` is bound.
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
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView
import biz.cylevik.winline.presentation.views.X5KoefView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5Event1x2Delegate(
    context: Context,
    private val callback: X5EventsCallback
) :
    AbsListItemAdapterDelegate<X5Event1x2Delegate.Item, Any, X5Event1x2Delegate.Holder>() {

    /**
     * Built once from the constructor context and reused for every holder this delegate creates.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * A single formatter instance is passed to all holders rather than one per row.
     */
    private val x5EventDateFormatter = X5EventDateFormatter()

    /**
     * The vector placeholder is loaded once here and the same drawable object is handed to every
     * holder for both logo slots.
     */
    private val teamLogoPlaceholder = DrawableUtils.loadVector(R.drawable.ic_ornament, context)

    /**
     * Any other list entry type falls through to whichever other delegates the adapter has
     * registered.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(
            inflater.inflate(R.layout.item_x5_event_1x2, parent, false),
            callback,
            x5EventDateFormatter,
            teamLogoPlaceholder
        )

    /**
     * Payloads are ignored, so every update, partial or not, rebinds the whole row.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: List<Any>) =
        viewHolder.bind(item)

    /**
     * Rows are immutable values; a selection or expansion change reaches the screen only as a new
     * copy passed back through the adapter.
     */
    data class Item(
        override val tourId: Int,
        override val tourState: X5Tour.State,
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
        // Lets code in the base type produce a modified copy that stays an `Item`. The arguments
        // are positional, so their order must match the constructor; `isExpanded` and
        // `isExpandable` are both Boolean and would swap silently if reordered.
        override fun _copy(
            tourId: Int,
            tourState: X5Tour.State,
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

    class Holder(
        view: View,
        callback: X5EventsCallback,
        private val x5EventDateFormatter: X5EventDateFormatter,
        private val teamLogoPlaceholder: Drawable
    ) :
        RecyclerView.ViewHolder(view) {

        /**
         * Assigned at the start of `bind`; the click listeners read it, so a click before the
         * first bind would throw `UninitializedPropertyAccessException`.
         */
        lateinit var item: Item

        private val vgEventHeader: LinearLayout = view.findViewById(R.id.vgEventHeader)
        private val ivFirstLogo: ImageView = view.findViewById(R.id.ivFirstLogo)
        private val tvFirstName: TextView = view.findViewById(R.id.tvFirstName)
        private val tvDate: TextView = view.findViewById(R.id.tvDate)
        private val tvCanceled: TextView = view.findViewById(R.id.tvCanceled)
        private val ivSecondLogo: ImageView = view.findViewById(R.id.ivSecondLogo)
        private val tvSecondName: TextView = view.findViewById(R.id.tvSecondName)

        private val vgExpand: ViewGroup = view.findViewById(R.id.vgExpand)
        private val tvResultTitle: TextView = view.findViewById(R.id.tvResultTitle)
        private val ivResultChecked: ImageView = view.findViewById(R.id.ivResultChecked)
        private val ivResultFailed: ImageView = view.findViewById(R.id.ivResultFailed)
        private val ivExpandArrow: ImageView = view.findViewById(R.id.ivExpandArrow)

        // open koefs
        private val vgOpenKoef1: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef1)
        private val vgOpenKoefX: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoefX)
        private val vgOpenKoef2: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef2)

        // static koefs
        private val vgKoef1: X5KoefView = view.findViewById(R.id.vgKoef1)
        private val vgKoefX: X5KoefView = view.findViewById(R.id.vgKoefX)
        private val vgKoef2: X5KoefView = view.findViewById(R.id.vgKoef2)

        private val tvBottomInfo: TextView = view.findViewById(R.id.tvBottomInfo)

        private val vgScore: ViewGroup = view.findViewById(R.id.vgScore)
        private val ivLive: ImageView = view.findViewById(R.id.ivLive)
        private val tvScoreState: TextView = view.findViewById(R.id.tvScoreState)
        private val tvFirstTeamScore: TextView = view.findViewById(R.id.tvFirstTeamScore)
        private val tvSecondTeamScore: TextView = view.findViewById(R.id.tvSecondTeamScore)

        /**
         * Listeners are attached once per holder and read `item` at click time, so a recycled
         * holder always reports the item it was last bound to.
         */
        init {
            // The header and the expand strip both toggle through the same method.
            vgEventHeader.setOnClickListener { expand(callback) }
            vgExpand.setOnClickListener { expand(callback) }

            vgOpenKoef1.setOnClickListener {
                // Indexes 0, 1 and 2 are taken as first-win, draw and second-win; the callback
                // receives the line's `ordinal`, not the list index.
                callback.onKoefClick(item, adapterPosition, (item.event.lines[0] as X5Line).ordinal)
            }
            vgOpenKoefX.setOnClickListener {
                callback.onKoefClick(item, adapterPosition, (item.event.lines[1] as X5Line).ordinal)
            }
            vgOpenKoef2.setOnClickListener {
                callback.onKoefClick(item, adapterPosition, (item.event.lines[2] as X5Line).ordinal)
            }
        }

        /**
         * The direction depends on the item's current `isExpanded`: an expanded row reports a
         * collapse request and a collapsed row an expand request.
         */
        private fun expand(callback: X5EventsCallback) {
            if (item.isExpanded) {
                callback.onCollapseClick(item, adapterPosition)
            } else {
                callback.onExpandClick(item, adapterPosition)
            }
        }

        /**
         * `item` must be assigned before the helpers run because they all read `this.item`. The
         * casts run before any view is touched, so an event with fewer than three lines, or lines
         * that are not `X5Line`, fails here with an exception.
         */
        fun bind(item: Item) {
            this.item = item

            val koef1 = item.event.lines[0] as X5Line
            val koefX = item.event.lines[1] as X5Line
            val koef2 = item.event.lines[2] as X5Line

            bindHeader()
            bindResultTitle()
            bindKoefs(koef1, koefX, koef2)
            expandOrCollapse()
        }

        /**
         * Shows the side names, logos and one status area: a canceled label, a date, or a score.
         */
        private fun bindHeader() {
            tvFirstName.text = item.event.firstPlayer
            tvSecondName.text = item.event.secondPlayer

            // Slots 1 and 2 request the first and second side's logo; the shared placeholder
            // drawable is passed to the loader along with each.
            ImageLoader.load(ivFirstLogo, item.teamLogoOrNull(1), teamLogoPlaceholder)
            ImageLoader.load(ivSecondLogo, item.teamLogoOrNull(2), teamLogoPlaceholder)

            // The date text is filled even when it ends up hidden below.
            tvDate.text = x5EventDateFormatter.getFormattedDate(item.event.rawDate)

            // Holders are recycled, so all four status views are reset to GONE before one is
            // re-shown; otherwise a previous row's state would remain visible.
            tvDate.visibility = View.GONE
            tvCanceled.visibility = View.GONE
            vgScore.visibility = View.GONE
            ivLive.visibility = View.GONE

            // A canceled event shows only the canceled label and skips the tour-state display.
            if (item.oddsResult.isEventCanceled) {
                tvCanceled.visibility = View.VISIBLE
            } else {
                bindTourState()
            }
        }

        /**
         * Picks the status display by tour state. OPEN shows the date. IN_GAME shows the final
         * score if a result exists, else the live score when `liveTime` is set, else the date.
         * COMPLETED shows the final score. Any other state leaves everything hidden.
         */
        private fun bindTourState() {
            when (item.tourState) {
                X5Tour.State.OPEN -> tvDate.visibility = View.VISIBLE
                X5Tour.State.IN_GAME -> {
                    if (item.isEventHasResult()) {
                        showCompleteScore()
                    } else {
                        if (item.event.liveTime != null) {
                            vgScore.visibility = View.VISIBLE
                            ivLive.visibility = View.VISIBLE
                            tvScoreState.text = item.event.liveTime
                            // A null `liveResult` gives null text, which leaves the score fields
                            // empty.
                            tvFirstTeamScore.text = item.event.liveResult?.firstTeam
                            tvSecondTeamScore.text = item.event.liveResult?.secondTeam
                        } else {
                            tvDate.visibility = View.VISIBLE
                        }
                    }
                }
                X5Tour.State.COMPLETED -> {
                    showCompleteScore()
                }
                else -> {
                }
            }
        }

        /**
         * The live icon is not shown here, so it stays hidden from the reset in `bindHeader`.
         */
        private fun showCompleteScore() {
            vgScore.visibility = View.VISIBLE
            tvScoreState.text = itemView.context.getString(R.string.x5_completed)
            tvFirstTeamScore.text = item.event.sportResult?.firstTeam
            tvSecondTeamScore.text = item.event.sportResult?.secondTeam
        }

        /**
         * The title text and its color both come from `x5BindHelper`, based on tour state, result
         * presence, the user's pick and the odds result.
         */
        private fun bindResultTitle() {
            val helper = item.x5BindHelper
            tvResultTitle.text = helper.get1x2ResultTitle(
                item.event,
                item.tourState,
                item.isEventHasResult(),
                item.wasUserSelectedSmth,
                item.oddsResult,
                item.userOddsSelection,
                item.selectedLineOrdinal,
                item.oddsResult.isEventCanceled
            )
            tvResultTitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    helper.getResultTitleColorRes(
                        item.tourState,
                        item.isEventHasResult(),
                        item.selectedLineOrdinal,
                        item.wasUserSelectedSmth,
                        item.isUserGuessedResult()
                    )
                )
            )

            // Both icons are reset for reuse; if both flags were true, only the checked icon would
            // show.
            ivResultChecked.visibility = View.GONE
            ivResultFailed.visibility = View.GONE
            if (item.isResultChecked) {
                ivResultChecked.visibility = View.VISIBLE
            } else if (item.isResultFailed) {
                ivResultFailed.visibility = View.VISIBLE
            }
        }

        /**
         * The two view sets are separate. Only the set chosen here is filled, and
         * `expandOrCollapse` uses the same `isSelectionKoefs()` test to decide which set becomes
         * visible.
         */
        private fun bindKoefs(koef1: X5Line, koefX: X5Line, koef2: X5Line) {
            if (item.isSelectionKoefs()) {
                bindKoefsForSelection(koef1, koefX, koef2)
            } else {
                bindStaticKoefs(koef1, koefX, koef2)
            }
        }

        /**
         * Fills the clickable odds. A view is active only when `selectedLineOrdinal` equals its
         * line's ordinal. For example, with `selectedLineOrdinal` = 2 and a draw ordinal of 2,
         * only the draw is active; a null selection activates none.
         */
        private fun bindKoefsForSelection(koef1: X5Line, koefX: X5Line, koef2: X5Line) {
            vgOpenKoef1.setDescription(
                itemView.context
                    .getString(R.string.x5_will_win, item.event.firstPlayer)
            )
            vgOpenKoef1.updateValue(koef1.koef, null)
            vgOpenKoef1.setActive(item.selectedLineOrdinal == koef1.ordinal)

            vgOpenKoefX.setDescription(itemView.context.getString(R.string.x5_draw))
            vgOpenKoefX.updateValue(koefX.koef, null)
            vgOpenKoefX.setActive(item.selectedLineOrdinal == koefX.ordinal)

            vgOpenKoef2.setDescription(
                itemView.context
                    .getString(R.string.x5_will_win, item.event.secondPlayer)
            )
            vgOpenKoef2.updateValue(koef2.koef, null)
            vgOpenKoef2.setActive(item.selectedLineOrdinal == koef2.ordinal)
        }

        /**
         * Fills the read-only odds. Checked marks the outcome in `oddsResult`, the selected
         * background marks the user's pick, and the failed state comes from `isNeedShowFailed`.
         * For example, with a result ordinal of 1 and a user pick of 3, the first view is checked
         * and the second-win view gets the selected background.
         */
        private fun bindStaticKoefs(koef1: X5Line, koefX: X5Line, koef2: X5Line) {
            vgKoef1.setDescription(
                itemView.context
                    .getString(R.string.x5_will_win, item.event.firstPlayer)
            )
            vgKoef1.setChecked(item.oddsResult.lineOrdinal == koef1.ordinal)
            vgKoef1.setSelectedBg(item.userOddsSelection.lineOrdinal == koef1.ordinal)
            vgKoef1.setFailed(item.isNeedShowFailed(koef1))

            vgKoefX.setDescription(itemView.context.getString(R.string.x5_draw))
            vgKoefX.setChecked(item.oddsResult.lineOrdinal == koefX.ordinal)
            vgKoefX.setSelectedBg(item.userOddsSelection.lineOrdinal == koefX.ordinal)
            vgKoefX.setFailed(item.isNeedShowFailed(koefX))

            vgKoef2.setDescription(
                itemView.context
                    .getString(R.string.x5_will_win, item.event.secondPlayer)
            )
            vgKoef2.setChecked(item.oddsResult.lineOrdinal == koef2.ordinal)
            vgKoef2.setSelectedBg(item.userOddsSelection.lineOrdinal == koef2.ordinal)
            vgKoef2.setFailed(item.isNeedShowFailed(koef2))
        }

        /**
         * All seven expandable views are hidden first, then only the subset for the current mode
         * is re-shown. When collapsed, only the arrow changes and the odds and bottom info stay
         * hidden.
         */
        private fun expandOrCollapse() {
            vgOpenKoef1.visibility = View.GONE
            vgOpenKoefX.visibility = View.GONE
            vgOpenKoef2.visibility = View.GONE
            vgKoef1.visibility = View.GONE
            vgKoefX.visibility = View.GONE
            vgKoef2.visibility = View.GONE
            tvBottomInfo.visibility = View.GONE

            if (item.isExpanded) {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.x5_arr_up
                    )
                )

                if (item.isSelectionKoefs()) {
                    vgOpenKoef1.visibility = View.VISIBLE
                    vgOpenKoefX.visibility = View.VISIBLE
                    vgOpenKoef2.visibility = View.VISIBLE
                } else {
                    vgKoef1.visibility = View.VISIBLE
                    vgKoefX.visibility = View.VISIBLE
                    vgKoef2.visibility = View.VISIBLE
                }

                // The bottom info line appears with either odds set whenever the row is expanded.
                tvBottomInfo.visibility = View.VISIBLE
            } else {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.x5_arr_down
                    )
                )
            }
        }
    }
}
