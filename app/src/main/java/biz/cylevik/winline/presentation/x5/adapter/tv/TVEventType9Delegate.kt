/*
 * Draws a four-option TV event card in an X5 tour list through the AdapterDelegates library: the
 * delegate claims Item rows, inflates the card layout and passes each bind to Holder. Holder looks
 * up its child views once, stores the current Item and, on every bind, redraws the header number,
 * the result title and icons, the four odds rows and the expanded or collapsed state. Taps never
 * change state locally; they report expand, collapse or an odds pick to the optional callback with
 * the adapter position. The list owner must then supply a new Item and rebind before any change
 * shows. The event needs at least four lines, each an X5Line, or binding and the odds taps throw.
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
import androidx.core.view.isVisible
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
 * The context is used only to build the inflater. A null callback leaves every tap without effect.
 */
class TVEventType9Delegate(
    context: Context,
    private val callback: X5EventsCallback?
) :
    AbsListItemAdapterDelegate<TVEventType9Delegate.Item, Any, TVEventType9Delegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Matching goes by runtime type alone, so every Item in the list is handled here, whatever its
     * event holds.
     */
    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so the root's layout params resolve.
        val v = inflater.inflate(R.layout.item_x5_tv_event_9, parent, false)
        return Holder(v, callback)
    }

    /**
     * Payloads are ignored, so a partial update still runs a full rebind.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    /**
     * Defaults give a row with no selected line, collapsed but able to expand.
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
    ) :
        X5BaseItem(
            tourId, tourState, oddsResult, event, selectedLineOrdinal,
            isExpanded, isExpandable, userOddsSelection, isUserCanSelect
        ) {

        // Typed copy used by the base item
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
            tourId, tourState, oddsResult, event, selectedLineOrdinal,
            isExpanded, isExpandable, userOddsSelection, isUserCanSelect
        )
    }


    class Holder(
        view: View,
        callback: X5EventsCallback?
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Set only by bind(); the click listeners read it, so the holder must be bound before any
         * tap reaches them.
         */
        lateinit var item: Item

        /**
         * All views are looked up once per holder, so the layout must contain every one of these
         * ids.
         */
        private val vgEventHeader: LinearLayout = view.findViewById(R.id.vgEventHeader)
        private val tvTypeNumber: TextView = view.findViewById(R.id.tvTypeNumber)
        private val tvTypeNumberCompleted: TextView = view.findViewById(R.id.tvTypeNumberCompleted)
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)

        private val vBottomSpace: View = view.findViewById(R.id.vBottomSpace)
        private val vTopSpace: View = view.findViewById(R.id.vTopSpace)

        private val vgExpand: ViewGroup = view.findViewById(R.id.vgExpand)
        private val tvResultTitle: TextView = view.findViewById(R.id.tvResultTitle)
        private val ivResultChecked: ImageView = view.findViewById(R.id.ivResultChecked)
        private val ivResultFailed: ImageView = view.findViewById(R.id.ivResultFailed)
        private val ivExpandArrow: ImageView = view.findViewById(R.id.ivExpandArrow)
        private val tvTourResult: TextView = view.findViewById(R.id.tvTourResult)

        /**
         * Tappable rows, shown when the user may still pick a line.
         */
        private val vgOpenKoef1: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef1)
        private val vgOpenKoef2: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef2)
        private val vgOpenKoef3: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef3)
        private val vgOpenKoef4: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef4)

        /**
         * Read-only rows, shown otherwise, marking the result and the user's pick.
         */
        private val vgKoef1: X5KoefView = view.findViewById(R.id.vgKoef1)
        private val vgKoef2: X5KoefView = view.findViewById(R.id.vgKoef2)
        private val vgKoef3: X5KoefView = view.findViewById(R.id.vgKoef3)
        private val vgKoef4: X5KoefView = view.findViewById(R.id.vgKoef4)

        init {
            // The header and the expand area trigger the same toggle, and only when the bound item
            // is expandable.
            vgEventHeader.setOnClickListener {
                if (item.isExpandable) expand(callback)
            }
            vgExpand.setOnClickListener {
                if (item.isExpandable) expand(callback)
            }
            // Row N reports the ordinal of lines[N-1], not the index. The item is read at tap
            // time, so it reflects the latest bind.
            vgOpenKoef1.setOnClickListener {
                callback?.onKoefClick(
                    item, adapterPosition,
                    (item.event.lines[0] as X5Line).ordinal
                )
            }
            vgOpenKoef2.setOnClickListener {
                callback?.onKoefClick(
                    item, adapterPosition,
                    (item.event.lines[1] as X5Line).ordinal
                )
            }
            vgOpenKoef3.setOnClickListener {
                callback?.onKoefClick(
                    item, adapterPosition,
                    (item.event.lines[2] as X5Line).ordinal
                )
            }
            vgOpenKoef4.setOnClickListener {
                callback?.onKoefClick(
                    item, adapterPosition,
                    (item.event.lines[3] as X5Line).ordinal
                )
            }
        }

        /**
         * Reports the opposite of the current state: an expanded item sends onCollapseClick, a
         * collapsed one sends onExpandClick.
         */
        private fun expand(callback: X5EventsCallback?) {
            if (item.isExpanded) callback?.onCollapseClick(item, adapterPosition)
            else callback?.onExpandClick(item, adapterPosition)
        }

        fun bind(item: Item) {
            // Stored first because every helper below reads this.item rather than the parameter.
            this.item = item
            // These casts throw if the event has fewer than four lines or a line is not an X5Line.
            val line0 = item.event.lines[0] as X5Line
            val line1 = item.event.lines[1] as X5Line
            val line2 = item.event.lines[2] as X5Line
            val line3 = item.event.lines[3] as X5Line
            // The title is a fixed string resource, the same for every type 9 event.
            tvTitle.text = itemView.context.getString(R.string.x5_tv_type_9_title)
            bindTypeNumber()
            bindResultTitle()
            bindKoefs(line0, line1, line2, line3)
            expandOrCollapse()
        }

        /**
         * Two separately styled TextViews are swapped rather than one being restyled; exactly one
         * is visible, and both get the same number.
         */
        private fun bindTypeNumber() {
            val numberStr = item.event.tvEventNumber.toString()
            if (item.isEventHasResult()) {
                tvTypeNumberCompleted.visibility = View.VISIBLE
                tvTypeNumber.visibility = View.GONE
                tvTypeNumberCompleted.text = numberStr
            } else {
                tvTypeNumber.visibility = View.VISIBLE
                tvTypeNumberCompleted.visibility = View.GONE
                tvTypeNumber.text = numberStr
            }
        }

        private fun bindResultTitle() {
            // A failed result adds a second title line, computed as if the user had picked nothing
            // (false flag and an empty OddsResult), above the title that uses the user's real
            // pick.
            if (item.isResultFailed) {
                tvTourResult.text = item.x5BindHelper.getType9ResultTitle(
                    item.event,
                    item.tourState,
                    item.isEventHasResult(),
                    false,
                    item.oddsResult,
                    X5Tour.OddsResult(),
                    item.selectedLineOrdinal,
                    item.oddsResult.isEventCanceled
                )
                // The top spacer is shown and hidden together with this extra line.
                tvTourResult.visibility = View.VISIBLE
                vTopSpace.visibility = View.VISIBLE
            } else {
                vTopSpace.visibility = View.GONE
                tvTourResult.visibility = View.GONE
            }
            tvResultTitle.text = item.x5BindHelper.getType9ResultTitle(
                item.event,
                item.tourState,
                item.isEventHasResult(),
                item.wasUserSelectedSmth,
                item.oddsResult,
                item.userOddsSelection,
                item.selectedLineOrdinal,
                item.oddsResult.isEventCanceled
            )
            // The colour depends on tour state, whether a result exists, the selection, and
            // whether the user guessed right.
            val titleColorRes = item.x5BindHelper.getResultTitleColorRes(
                item.tourState,
                item.isEventHasResult(),
                item.selectedLineOrdinal,
                item.wasUserSelectedSmth,
                item.isUserGuessedResult()
            )
            tvResultTitle.setTextColor(ContextCompat.getColor(itemView.context, titleColorRes))
            // Both icons are cleared first because recycled holders keep old visibility. If both
            // flags are true, the checked icon wins.
            ivResultChecked.visibility = View.GONE
            ivResultFailed.visibility = View.GONE
            if (item.isResultChecked) ivResultChecked.visibility = View.VISIBLE
            else if (item.isResultFailed) ivResultFailed.visibility = View.VISIBLE
        }

        private fun bindKoefs(
            line0: X5Line, line1: X5Line,
            line2: X5Line, line3: X5Line
        ) {
            // The same isSelectionKoefs test picks which row set expandOrCollapse shows, so the
            // bound set is always the visible one.
            if (item.isSelectionKoefs())
                bindKoefsForSelection(line0, line1, line2, line3)
            else bindStaticKoefs(line0, line1, line2, line3)
        }

        private fun bindKoefsForSelection(
            line0: X5Line, line1: X5Line,
            line2: X5Line, line3: X5Line
        ) {
            //LINE 1
            vgOpenKoef1.setDescription(line0.fts)
            vgOpenKoef1.updateValue(line0.koef, null)
            // A row is active only when its ordinal equals the selection. For example, with
            // selectedLineOrdinal 3 and line2.ordinal 3, only the third row is active; with null,
            // none is.
            vgOpenKoef1.isActive =
                item.selectedLineOrdinal != null && item.selectedLineOrdinal == line0.ordinal
            //LINE 2
            vgOpenKoef2.setDescription(line1.fts)
            vgOpenKoef2.updateValue(line1.koef, null)
            vgOpenKoef2.isActive =
                item.selectedLineOrdinal != null && item.selectedLineOrdinal == line1.ordinal
            //LINE 3
            vgOpenKoef3.setDescription(line2.fts)
            vgOpenKoef3.updateValue(line2.koef, null)
            vgOpenKoef3.isActive =
                item.selectedLineOrdinal != null && item.selectedLineOrdinal == line2.ordinal
            //LINE 4
            vgOpenKoef4.setDescription(line3.fts)
            vgOpenKoef4.updateValue(line3.koef, null)
            vgOpenKoef4.isActive =
                item.selectedLineOrdinal != null && item.selectedLineOrdinal == line3.ordinal
        }

        private fun bindStaticKoefs(
            line0: X5Line, line1: X5Line,
            line2: X5Line, line3: X5Line
        ) {
            //LINE 1
            vgKoef1.setDescription(line0.fts)
            // Each row marks three independent facts. isChecked marks the settled result line,
            // setSelectedBg marks the user's pick, and isFailed comes from the item. For example,
            // with result ordinal 1 and the user's pick 2, one row is checked and another has the
            // selected background.
            vgKoef1.isChecked = item.oddsResult.lineOrdinal == line0.ordinal
            vgKoef1.setSelectedBg(item.userOddsSelection.lineOrdinal == line0.ordinal)
            vgKoef1.isFailed = item.isNeedShowFailed(line0)
            //LINE 2
            vgKoef2.setDescription(line1.fts)
            vgKoef2.isChecked = item.oddsResult.lineOrdinal == line1.ordinal
            vgKoef2.setSelectedBg(item.userOddsSelection.lineOrdinal == line1.ordinal)
            vgKoef2.isFailed = item.isNeedShowFailed(line1)
            //LINE 3
            vgKoef3.setDescription(line2.fts)
            vgKoef3.isChecked = item.oddsResult.lineOrdinal == line2.ordinal
            vgKoef3.setSelectedBg(item.userOddsSelection.lineOrdinal == line2.ordinal)
            vgKoef3.isFailed = item.isNeedShowFailed(line2)
            //LINE 4
            vgKoef4.setDescription(line3.fts)
            vgKoef4.isChecked = item.oddsResult.lineOrdinal == line3.ordinal
            vgKoef4.setSelectedBg(item.userOddsSelection.lineOrdinal == line3.ordinal)
            vgKoef4.isFailed = item.isNeedShowFailed(line3)
        }

        private fun expandOrCollapse() {
            // All eight rows and the spacer are hidden first, so a recycled holder never keeps the
            // other row set visible.
            vgOpenKoef1.isVisible = false
            vgOpenKoef2.isVisible = false
            vgOpenKoef3.isVisible = false
            vgOpenKoef4.isVisible = false
            vgKoef1.isVisible = false
            vgKoef2.isVisible = false
            vgKoef3.isVisible = false
            vgKoef4.isVisible = false
            vBottomSpace.isVisible = false

            // A non-expandable card hides the arrow, but the arrow image below is still set.
            if (item.isExpandable) {
                ivExpandArrow.visibility = View.VISIBLE
            } else {
                ivExpandArrow.visibility = View.GONE
            }
            if (item.isExpanded) {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.x5_arr_up
                    )
                )
                // Only one of the two row sets is revealed, matching what bindKoefs filled in.
                if (item.isSelectionKoefs()) {
                    vgOpenKoef1.isVisible = true
                    vgOpenKoef2.isVisible = true
                    vgOpenKoef3.isVisible = true
                    vgOpenKoef4.isVisible = true
                } else {
                    vgKoef1.isVisible = true
                    vgKoef2.isVisible = true
                    vgKoef3.isVisible = true
                    vgKoef4.isVisible = true
                }
                // The bottom spacer appears only under expanded rows.
                vBottomSpace.isVisible = true
            } else {
                // A collapsed card shows only the header and result area, with the down arrow.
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
