/*
 * Renders one list row for an X5 TV event of odd type 6, 7 or 8, as one delegate in an
 * AdapterDelegates list. The delegate claims only Item objects, inflates the row layout and passes
 * each Item to a Holder. The Holder's bind stores the Item and refreshes the number, title,
 * subtitle, result text and four line views. Clicks never change the views directly: the header
 * and expand area ask the callback to expand or collapse, and the four selectable line views
 * report the clicked line's ordinal. Any visible change therefore needs a rebind with a new Item,
 * whose event must hold at least four lines.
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
 * Adapter delegate for rows of type Item; the callback it receives is shared by every Holder it
 * creates.
 */
class TVEventType678Delegate(context: Context, private val callback: X5EventsCallback) :
    AbsListItemAdapterDelegate<TVEventType678Delegate.Item, Any, TVEventType678Delegate.Holder>() {

    /**
     * Built once from the constructor context and reused for every inflation.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
        item: Any, items: MutableList<Any>, position: Int
    ): Boolean {
        // Matches on the runtime type alone, so any Item in the list is drawn by this delegate
        // whatever its event's odd type.
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself; the
        // parent is passed only so that layout params resolve.
        return Holder(inflater.inflate(R.layout.item_x5_tv_event_678, parent, false), callback)
    }

    /**
     * Payloads are ignored, so every bind, partial or full, redraws the whole row.
     */
    protected override fun onBindViewHolder(
        item: Item, viewHolder: Holder, payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * Immutable row state; expanding, selecting a line or a new result means building a new Item
     * rather than changing this one.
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
         * Forwards its arguments by position to the data class copy, so the order here must match
         * the constructor's parameter order, or values land in the wrong fields. This lets
         * base-class code get a changed copy of the concrete type.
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
        ) = copy(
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
     * Looks up every child view once at creation and redraws them from the current Item on each
     * bind.
     */
    class Holder(view: View, callback: X5EventsCallback) : RecyclerView.ViewHolder(view) {
        /**
         * Set by bind before the row is shown; the click listeners read it only when a click
         * happens, so they always see the last bound Item.
         */
        lateinit var item: Item

        private val vgEventHeader: LinearLayout = view.findViewById(R.id.vgEventHeader)
        private val tvTypeNumber: TextView = view.findViewById(R.id.tvTypeNumber)
        private val tvTypeNumberCompleted: TextView = view.findViewById(R.id.tvTypeNumberCompleted)
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
        private val vTopSpace: View = view.findViewById(R.id.vTopSpace)
        private val tvTourResult: TextView = view.findViewById(R.id.tvTourResult)
        private val vgExpand: ViewGroup = view.findViewById(R.id.vgExpand)
        private val tvResultTitle: TextView = view.findViewById(R.id.tvResultTitle)
        private val ivResultChecked: ImageView = view.findViewById(R.id.ivResultChecked)
        private val ivResultFailed: ImageView = view.findViewById(R.id.ivResultFailed)
        private val ivExpandArrow: ImageView = view.findViewById(R.id.ivExpandArrow)

        /**
         * Two sets of line views: the LineKoefDescriptionView set is clickable for picking a line,
         * and the X5KoefView set shows a static outcome. expandOrCollapse shows at most one set.
         */
        private val vgOpenKoefs: ViewGroup = view.findViewById(R.id.vgOpenKoefs)
        private val vgOpenKoef1: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef1)
        private val vgOpenKoef2: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef2)
        private val vgOpenKoef3: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef3)
        private val vgKoefs: ViewGroup = view.findViewById(R.id.vgKoefs)
        private val vgKoef1: X5KoefView = view.findViewById(R.id.vgKoef1)
        private val vgKoef2: X5KoefView = view.findViewById(R.id.vgKoef2)
        private val vgKoef3: X5KoefView = view.findViewById(R.id.vgKoef3)
        private val vgOpenKoefOther: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoefOther)
        private val vgKoefOther: X5KoefView = view.findViewById(R.id.vgKoefOther)

        /**
         * Listeners are attached once per Holder, not per bind, and read item and adapterPosition
         * lazily at click time.
         */
        init {
            vgEventHeader.setOnClickListener { if (item.isExpandable) expand(callback) }
            vgExpand.setOnClickListener { if (item.isExpandable) expand(callback) }
            // The n-th selectable view maps to lines[n], with "other" mapped to lines[3]. The
            // callback gets the line's ordinal, not its index, so that it can set
            // selectedLineOrdinal.
            vgOpenKoef1.setOnClickListener { callback.onKoefClick(item, adapterPosition, item.event.lines[0].ordinal) }
            vgOpenKoef2.setOnClickListener { callback.onKoefClick(item, adapterPosition, item.event.lines[1].ordinal) }
            vgOpenKoef3.setOnClickListener { callback.onKoefClick(item, adapterPosition, item.event.lines[2].ordinal) }
            vgOpenKoefOther.setOnClickListener { callback.onKoefClick(item, adapterPosition, item.event.lines[3].ordinal) }
        }

        /**
         * Toggles by asking the callback: collapse when the Item is already expanded, expand
         * otherwise. The row itself changes only after a rebind.
         */
        private fun expand(callback: X5EventsCallback?) {
            if (item.isExpanded) callback?.onCollapseClick(item, adapterPosition)
            else callback?.onExpandClick(item, adapterPosition)
        }

        fun bind(item: Item) {
            this.item = item
            val index1 = item.event.lines[0]
            val index2 = item.event.lines[1]
            val index3 = item.event.lines[2]
            val indexOther = item.event.lines[3]

            // expandOrCollapse runs last so that the final visibility of both line sets reflects
            // isExpanded after their contents are filled.
            bindTypeNumber()
            bindTitle()
            bindSubtitle()
            bindResultTitle()
            bindKoefs(index1, index2, index3, indexOther)
            expandOrCollapse()
        }

        private fun bindTypeNumber() {
            val number = item.event.tvEventNumber.toString()
            // Only one of the two number views is visible at a time: the "completed" view once the
            // event has a result, the plain one before.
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

        private fun bindTitle() {
            // The title follows the event's odd type. For example, TYPE_7 uses x5_tv_type_7_title.
            val titleRes = when (item.event.oddType) {
                X5Event.OddType.TYPE_6 -> R.string.x5_tv_type_6_title
                X5Event.OddType.TYPE_7 -> R.string.x5_tv_type_7_title
                X5Event.OddType.TYPE_8 -> R.string.x5_tv_type_8_title
                else -> -1
            }

            tvTitle.text = itemView.context.getString(titleRes)
        }

        private fun bindSubtitle() {
            // The subtitle appears only for TYPE_7 and only while expanded. Otherwise it is gone,
            // which also clears it when a recycled holder is reused.
            if (item.isExpanded && item.event.oddType == X5Event.OddType.TYPE_7) {
                tvSubTitle.visibility = View.VISIBLE
                tvSubTitle.text = itemView.context.getString(R.string.x5_tv_type_7_subtitle)
            } else tvSubTitle.visibility = View.GONE
        }

        private fun bindResultTitle() {
            // When the result failed, an extra result line is shown, built as if the user had
            // selected nothing: false and an empty OddsResult are passed in place of the user's
            // selection. The top spacer is shown with it.
            if (item.isResultFailed) {
                tvTourResult.text = item.x5BindHelper.getType678ResultTitle(
                    item.event,
                    item.tourState,
                    item.isEventHasResult(),
                    false,
                    item.oddsResult,
                    X5Tour.OddsResult(),
                    item.selectedLineOrdinal,
                    item.oddsResult.isEventCanceled
                )
                tvTourResult.visibility = View.VISIBLE
                vTopSpace.visibility = View.VISIBLE
            } else {
                vTopSpace.visibility = View.GONE
                tvTourResult.visibility = View.GONE
            }

            // The main result title is always built, this time from the user's real selection, so
            // it can differ from the extra line above.
            tvResultTitle.text = item.x5BindHelper.getType678ResultTitle(
                item.event,
                item.tourState,
                item.isEventHasResult(),
                item.wasUserSelectedSmth,
                item.oddsResult,
                item.userOddsSelection,
                item.selectedLineOrdinal,
                item.oddsResult.isEventCanceled
            )

            // The text colour comes from the tour state, whether a result exists and whether the
            // user selected and guessed correctly.
            val gradientRes = item.x5BindHelper.getResultTitleColorRes(
                item.tourState,
                item.isEventHasResult(),
                item.selectedLineOrdinal,
                item.wasUserSelectedSmth,
                item.isUserGuessedResult()
            )
            tvResultTitle.setTextColor(ContextCompat.getColor(itemView.context, gradientRes))

            // Both icons are hidden first, because holders are recycled. At most one is then
            // shown, and the checked icon takes priority over the failed one.
            ivResultChecked.visibility = View.GONE
            ivResultFailed.visibility = View.GONE
            if (item.isResultChecked) ivResultChecked.visibility = View.VISIBLE
            else if (item.isResultFailed) ivResultFailed.visibility = View.VISIBLE
        }

        private fun bindKoefs(
            index1: X5Line, index2: X5Line, index3: X5Line, indexOther: X5Line
        ) {
            // isSelectionKoefs picks between clickable lines, for choosing, and static lines, for
            // showing an outcome. Only the chosen set is filled on this bind.
            if (item.isSelectionKoefs()) bindKoefsForSelection(index1, index2, index3, indexOther)
            else bindStaticKoefs(index1, index2, index3, indexOther)
        }

        private fun bindKoefsForSelection(
            index1: X5Line, index2: X5Line, index3: X5Line, indexOther: X5Line
        ) {
            vgOpenKoef1.setDescription(index1.fts)
            vgOpenKoef1.updateValue(index1.koef, null)
            // A view is active when its line's ordinal equals selectedLineOrdinal. For example,
            // with ordinals 3, 4, 5 and 6 and a selection of 5, only vgOpenKoef3 is active. A null
            // selection leaves none active.
            vgOpenKoef1.setActive(item.selectedLineOrdinal == index1.ordinal)

            vgOpenKoef2.setDescription(index2.fts)
            vgOpenKoef2.updateValue(index2.koef, null)
            vgOpenKoef2.setActive(item.selectedLineOrdinal == index2.ordinal)

            vgOpenKoef3.setDescription(index3.fts)
            vgOpenKoef3.updateValue(index3.koef, null)
            vgOpenKoef3.setActive(item.selectedLineOrdinal == index3.ordinal)

            vgOpenKoefOther.setDescription(indexOther.fts)
            vgOpenKoefOther.updateValue(indexOther.koef, null)
            vgOpenKoefOther.setActive(item.selectedLineOrdinal == indexOther.ordinal)
        }

        private fun bindStaticKoefs(
            index1: X5Line, index2: X5Line, index3: X5Line, indexOther: X5Line
        ) {
            vgKoef1.setDescription(index1.fts)
            // Checked marks the actual outcome line and the selected background marks the user's
            // pick, each matched by ordinal. One view can show both when the user guessed right.
            vgKoef1.setChecked(item.oddsResult.lineOrdinal == index1.ordinal)
            vgKoef1.setSelectedBg(item.userOddsSelection.lineOrdinal == index1.ordinal)
            vgKoef1.setFailed(item.isNeedShowFailed(index1))

            vgKoef2.setDescription(index2.fts)
            vgKoef2.setChecked(item.oddsResult.lineOrdinal == index2.ordinal)
            vgKoef2.setSelectedBg(item.userOddsSelection.lineOrdinal == index2.ordinal)
            vgKoef2.setFailed(item.isNeedShowFailed(index2))

            vgKoef3.setDescription(index3.fts)
            vgKoef3.setChecked(item.oddsResult.lineOrdinal == index3.ordinal)
            vgKoef3.setSelectedBg(item.userOddsSelection.lineOrdinal == index3.ordinal)
            vgKoef3.setFailed(item.isNeedShowFailed(index3))

            vgKoefOther.setDescription(indexOther.fts)
            vgKoefOther.setChecked(item.oddsResult.lineOrdinal == indexOther.ordinal)
            vgKoefOther.setSelectedBg(item.userOddsSelection.lineOrdinal == indexOther.ordinal)
            vgKoefOther.setFailed(item.isNeedShowFailed(indexOther))
        }

        private fun expandOrCollapse() {
            // Everything is hidden first, then only what applies is shown, so no state carries
            // over from a recycled Item. Collapsed rows show no line views at all.
            vgOpenKoefs.visibility = View.GONE
            vgOpenKoefOther.visibility = View.GONE
            vgKoefs.visibility = View.GONE
            vgKoefOther.visibility = View.GONE
            // The arrow is hidden for rows that cannot expand, matching the click guards set up in
            // init.
            if (item.isExpandable) ivExpandArrow.visibility = View.VISIBLE
            else ivExpandArrow.visibility = View.GONE

            if (item.isExpanded) {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context, R.drawable.x5_arr_up
                    )
                )
                // While expanded, the clickable set is shown for selection and the static set
                // otherwise, each together with its "other" line view.
                if (item.isSelectionKoefs()) {
                    vgOpenKoefs.visibility = View.VISIBLE
                    vgOpenKoefOther.visibility = View.VISIBLE
                } else {
                    vgKoefs.visibility = View.VISIBLE
                    vgKoefOther.visibility = View.VISIBLE
                }
            } else ivExpandArrow.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.x5_arr_down)
            )
        }
    }
}
