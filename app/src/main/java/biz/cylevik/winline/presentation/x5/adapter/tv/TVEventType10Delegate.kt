/*
 * Renders one X5 TV event of type 10 as a RecyclerView row: a header with the event number and
 * result title, and an expandable body with four coefficient cells built from the first four lines
 * of the event. The delegate matches `Item` objects, inflates the row and hands each `Item` to
 * `Holder.bind`. `bind` saves the item, then fills the number, the result title, the coefficients
 * and finally the visibility. The row never changes its own state: clicks go to
 * `X5EventsCallback`, and the screen changes only when a new `Item` is bound.
 */
package biz.cylevik.winline.presentation.x5.adapter.tv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView
import biz.cylevik.winline.presentation.views.X5KoefView
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem
import biz.cylevik.winline.presentation.x5.adapter.X5EventsCallback

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Adapter delegate for type 10 rows. The callback may be null, and then clicks on the row do
 * nothing.
 */
class TVEventType10Delegate(
    context: Context,
    private val callback: X5EventsCallback?
) : AbsListItemAdapterDelegate<TVEventType10Delegate.Item, Any, TVEventType10Delegate.Holder>() {
    /**
     * The inflater comes once from the constructor context and is reused for every row this
     * delegate creates.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        // Claims a list position only when the element is this delegate's own `Item`, so other row
        // types fall through to other delegates.
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // Passes `false` for attachToRoot because RecyclerView adds the view to the parent itself.
        val view = inflater.inflate(R.layout.item_x5_tv_event_10, parent, false)
        return Holder(view, callback)
    }

    /**
     * Payloads are ignored, so every update, partial or not, rebinds the whole row.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    /**
     * Immutable row state; every field is forwarded to `X5BaseItem`, whose members the holder also
     * reads (result flags, bind helper, selection checks).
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
        /**
         * Forwards to the generated `copy` by position, so the parameter order here must stay the
         * same as the constructor order, or values would land in the wrong fields.
         */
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

    /**
     * Holds the looked-up views of one row and sets its click listeners once, when the holder is
     * created.
     */
    class Holder(itemView: View, callback: X5EventsCallback?) : RecyclerView.ViewHolder(itemView) {
        private val vgEventHeader: LinearLayout = itemView.findViewById(R.id.vgEventHeader)
        private val tvTypeNumber: TextView = itemView.findViewById(R.id.tvTypeNumber)
        private val tvTypeNumberCompleted: TextView =
            itemView.findViewById(R.id.tvTypeNumberCompleted)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvSubTitle1: TextView = itemView.findViewById(R.id.tvSubTitle1)
        private val tvSubTitle2: TextView = itemView.findViewById(R.id.tvSubTitle2)
        private val tvTotalKoef1: TextView = itemView.findViewById(R.id.tvTotalKoef1)
        private val tvTotalKoef2: TextView = itemView.findViewById(R.id.tvTotalKoef2)
        private val vBottomSpace: View = itemView.findViewById(R.id.vBottomSpace)
        private val vTopSpace: View = itemView.findViewById(R.id.vTopSpace)
        private val vgExpand: ViewGroup = itemView.findViewById(R.id.vgExpand)
        private val tvResultTitle: TextView = itemView.findViewById(R.id.tvResultTitle)
        private val ivResultChecked: ImageView = itemView.findViewById(R.id.ivResultChecked)
        private val ivResultFailed: ImageView = itemView.findViewById(R.id.ivResultFailed)
        private val ivExpandArrow: ImageView = itemView.findViewById(R.id.ivExpandArrow)
        private val tvTourResult: TextView = itemView.findViewById(R.id.tvTourResult)

        /**
         * Tappable coefficient cells, filled and shown only when `isSelectionKoefs()` is true.
         */
        private val vgOpenKoefLess1: LineKoefDescriptionView =
            itemView.findViewById(R.id.vgOpenKoefLess1)
        private val vgOpenKoefMore1: LineKoefDescriptionView =
            itemView.findViewById(R.id.vgOpenKoefMore1)
        private val vgOpenKoefLess2: LineKoefDescriptionView =
            itemView.findViewById(R.id.vgOpenKoefLess2)
        private val vgOpenKoefMore2: LineKoefDescriptionView =
            itemView.findViewById(R.id.vgOpenKoefMore2)

        /**
         * Read-only coefficient cells, used instead of the tappable ones when selection is not
         * possible.
         */
        private val vgKoefLess1: X5KoefView =
            itemView.findViewById(R.id.vgKoefLess1)
        private val vgKoefMore1: X5KoefView =
            itemView.findViewById(R.id.vgKoefMore1)
        private val vgKoefLess2: X5KoefView =
            itemView.findViewById(R.id.vgKoefLess2)
        private val vgKoefMore2: X5KoefView =
            itemView.findViewById(R.id.vgKoefMore2)

        /**
         * Set at the start of each `bind`; the click listeners read it at click time, so they
         * always act on the most recently bound item.
         */
        lateinit var item: Item

        init {
            // Both the header and the expand area toggle the row, and only when the item allows
            // expanding.
            vgEventHeader.setOnClickListener {
                if (item.isExpandable) {
                    expand(callback)
                }
            }

            vgExpand.setOnClickListener {
                if (item.isExpandable) {
                    expand(callback)
                }
            }

            // Each tappable cell is tied to a fixed index in `event.lines` (0 to 3) and reports
            // that line's `ordinal`, not the index, to the callback.
            vgOpenKoefLess1.setOnClickListener {
                callback?.onKoefClick(
                    item, adapterPosition, item.event.lines[0]
                        .ordinal
                )
            }

            vgOpenKoefMore1.setOnClickListener {
                callback?.onKoefClick(
                    item, adapterPosition, item.event.lines[1]
                        .ordinal
                )
            }

            vgOpenKoefLess2.setOnClickListener {
                callback?.onKoefClick(
                    item, adapterPosition, item.event.lines[2]
                        .ordinal
                )
            }

            vgOpenKoefMore2.setOnClickListener {
                callback?.onKoefClick(
                    item, adapterPosition, item.event.lines[3]
                        .ordinal
                )
            }
        }

        /**
         * Chooses the callback from the current state: an expanded item sends a collapse request,
         * any other sends an expand request; `isExpanded` is not changed here.
         */
        private fun expand(callback: X5EventsCallback?) {
            if (item.isExpanded) {
                callback?.onCollapseClick(item, adapterPosition)
            } else {
                callback?.onExpandClick(item, adapterPosition)
            }
        }

        /**
         * Stores the item before anything else, because every helper below reads `this.item`.
         * `lines` must hold at least four entries, since indices 0 to 3 are read without a check.
         */
        fun bind(item: Item) {
            this.item = item
            val less1 = item.event.lines[0]
            val more1 = item.event.lines[1]
            val less2 = item.event.lines[2]
            val more2 = item.event.lines[3]

            tvTitle.text = itemView.context.getString(R.string.x5_tv_type_10_title)
            tvTotalKoef1.text = less1.fts
            tvTotalKoef2.text = less2.fts

            // `expandOrCollapse` runs last because it decides visibility for the views that the
            // steps before it have filled.
            bindTypeNumber()
            bindResultTitle()
            bindKoefs(less1, more1, less2, more2)
            expandOrCollapse()
        }

        /**
         * Shows the number in one of two text views, picked by `isEventHasResult()`, and hides the
         * other so only one is ever visible.
         */
        private fun bindTypeNumber() {
            val number = item.event.tvEventNumber.toString()
            if (item.isEventHasResult()) {
                tvTypeNumberCompleted.visibility = View.VISIBLE
                tvTypeNumber.visibility = View.GONE
                tvTypeNumberCompleted.text = number
            } else {
                tvTypeNumber.visibility = View.VISIBLE
                tvTypeNumberCompleted.visibility = View.GONE
                tvTypeNumber.text = number
            }
        }

        /**
         * For a failed result, a second line is built by the same helper, but with `false` for the
         * user-selection flag and a default `OddsResult` as the user's pick. It then shows beside
         * the main title with a spacer above it.
         */
        private fun bindResultTitle() {
            if (item.isResultFailed) {
                tvTourResult.text = item.x5BindHelper.getType10ResultTitle(
                    item.event,
                    item.tourState,
                    item.isEventHasResult(),
                    false,
                    item.oddsResult,
                    X5Tour.OddsResult(),
                    item.selectedLineOrdinal,
                    item.oddsResult.isEventCanceled
                )
                vTopSpace.visibility = View.VISIBLE
                tvTourResult.visibility = View.VISIBLE
            } else {
                vTopSpace.visibility = View.GONE
                tvTourResult.visibility = View.GONE
            }
            // The main title passes the user's real selection, so its text depends on what the
            // user picked.
            tvResultTitle.text = item.x5BindHelper.getType10ResultTitle(
                item.event,
                item.tourState,
                item.isEventHasResult(),
                item.wasUserSelectedSmth,
                item.oddsResult,
                item.userOddsSelection,
                item.selectedLineOrdinal,
                item.oddsResult.isEventCanceled
            )
            // The title color comes from a color resource chosen by the helper from the tour
            // state, whether a result exists and whether the user guessed it.
            tvResultTitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    item.x5BindHelper.getResultTitleColorRes(
                        item.tourState,
                        item.isEventHasResult(),
                        item.selectedLineOrdinal,
                        item.wasUserSelectedSmth,
                        item.isUserGuessedResult()
                    )
                )
            )

            // Both icons are hidden first so a recycled row keeps no old icon. Then at most one is
            // shown, and "checked" wins if both flags are true.
            ivResultChecked.visibility = View.GONE
            ivResultFailed.visibility = View.GONE
            if (item.isResultChecked) {
                ivResultChecked.visibility = View.VISIBLE
            } else if (item.isResultFailed) {
                ivResultFailed.visibility = View.VISIBLE
            }
        }

        /**
         * The same `isSelectionKoefs()` check in `expandOrCollapse` decides which set becomes
         * visible, so only the set filled here is ever shown.
         */
        private fun bindKoefs(less1: X5Line, more1: X5Line, less2: X5Line, more2: X5Line) {
            if (item.isSelectionKoefs()) {
                bindKoefsForSelection(less1, more1, less2, more2)
            } else {
                bindStaticKoefs(less1, more1, less2, more2)
            }
        }

        private fun bindKoefsForSelection(
            less1: X5Line,
            more1: X5Line,
            less2: X5Line,
            more2: X5Line
        ) {
            val context = itemView.context

            vgOpenKoefLess1.setDescription(context.getString(R.string.x5_less))
            // Sets each cell's value from its line's `koef`, with `null` as the second argument.
            vgOpenKoefLess1.updateValue(less1.koef, null)
            // A cell is active when its line's ordinal equals `selectedLineOrdinal`; a null
            // selection leaves all four inactive.
            vgOpenKoefLess1.setActive(item.selectedLineOrdinal == less1.ordinal)

            vgOpenKoefMore1.setDescription(context.getString(R.string.x5_more))
            vgOpenKoefMore1.updateValue(more1.koef, null)
            vgOpenKoefMore1.setActive(item.selectedLineOrdinal == more1.ordinal)

            vgOpenKoefLess2.setDescription(context.getString(R.string.x5_less))
            vgOpenKoefLess2.updateValue(less2.koef, null)
            vgOpenKoefLess2.setActive(item.selectedLineOrdinal == less2.ordinal)

            vgOpenKoefMore2.setDescription(context.getString(R.string.x5_more))
            vgOpenKoefMore2.updateValue(more2.koef, null)
            vgOpenKoefMore2.setActive(item.selectedLineOrdinal == more2.ordinal)
        }

        /**
         * Each cell shows three independent marks: checked for the outcome line (`oddsResult`), a
         * selected background for the user's pick (`userOddsSelection`) and a failed mark as
         * `isNeedShowFailed` decides. For example, if the outcome ordinal equals more1's and the
         * user chose less1, more1 is checked and less1 gets the selected background.
         */
        private fun bindStaticKoefs(less1: X5Line, more1: X5Line, less2: X5Line, more2: X5Line) {
            val context = itemView.context

            vgKoefLess1.setDescription(context.getString(R.string.x5_less))
            vgKoefLess1.setChecked(item.oddsResult.lineOrdinal == less1.ordinal)
            vgKoefLess1.setSelectedBg(item.userOddsSelection.lineOrdinal == less1.ordinal)
            vgKoefLess1.setFailed(item.isNeedShowFailed(less1))

            vgKoefMore1.setDescription(context.getString(R.string.x5_more))
            vgKoefMore1.setChecked(item.oddsResult.lineOrdinal == more1.ordinal)
            vgKoefMore1.setSelectedBg(item.userOddsSelection.lineOrdinal == more1.ordinal)
            vgKoefMore1.setFailed(item.isNeedShowFailed(more1))

            vgKoefLess2.setDescription(context.getString(R.string.x5_less))
            vgKoefLess2.setChecked(item.oddsResult.lineOrdinal == less2.ordinal)
            vgKoefLess2.setSelectedBg(item.userOddsSelection.lineOrdinal == less2.ordinal)
            vgKoefLess2.setFailed(item.isNeedShowFailed(less2))

            vgKoefMore2.setDescription(context.getString(R.string.x5_more))
            vgKoefMore2.setChecked(item.oddsResult.lineOrdinal == more2.ordinal)
            vgKoefMore2.setSelectedBg(item.userOddsSelection.lineOrdinal == more2.ordinal)
            vgKoefMore2.setFailed(item.isNeedShowFailed(more2))
        }

        /**
         * Hides every optional view first, so a recycled holder never keeps views that the
         * previous item made visible.
         */
        private fun expandOrCollapse() {
            tvSubTitle1.visibility = View.GONE
            tvSubTitle2.visibility = View.GONE
            tvTotalKoef1.visibility = View.GONE
            tvTotalKoef2.visibility = View.GONE

            vgOpenKoefLess1.visibility = View.GONE
            vgOpenKoefMore1.visibility = View.GONE
            vgOpenKoefLess2.visibility = View.GONE
            vgOpenKoefMore2.visibility = View.GONE

            vgKoefLess1.visibility = View.GONE
            vgKoefMore1.visibility = View.GONE
            vgKoefLess2.visibility = View.GONE
            vgKoefMore2.visibility = View.GONE

            vBottomSpace.visibility = View.GONE

            // The arrow is shown only for expandable items, though its image below is still set
            // when it is hidden.
            if (item.isExpandable) {
                ivExpandArrow.visibility = View.VISIBLE
            } else {
                ivExpandArrow.visibility = View.GONE
            }

            // When expanded, the up arrow shows, along with the subtitles, totals, bottom spacer
            // and exactly one of the two coefficient sets.
            if (item.isExpanded) {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.x5_arr_up
                    )
                )

                if (item.isSelectionKoefs()) {
                    vgOpenKoefLess1.visibility = View.VISIBLE
                    vgOpenKoefMore1.visibility = View.VISIBLE
                    vgOpenKoefLess2.visibility = View.VISIBLE
                    vgOpenKoefMore2.visibility = View.VISIBLE
                } else {
                    vgKoefLess1.visibility = View.VISIBLE
                    vgKoefMore1.visibility = View.VISIBLE
                    vgKoefLess2.visibility = View.VISIBLE
                    vgKoefMore2.visibility = View.VISIBLE
                }

                tvSubTitle1.visibility = View.VISIBLE
                tvSubTitle2.visibility = View.VISIBLE
                tvTotalKoef1.visibility = View.VISIBLE
                tvTotalKoef2.visibility = View.VISIBLE
                vBottomSpace.visibility = View.VISIBLE
            } else {
                // When collapsed, only the arrow changes to point down; everything hidden at the
                // top of this method stays hidden.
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
