/*
 * Renders one list block for an event's total, with a "less" and a "more" coefficient, as an
 * adapter delegate that claims only its own Item wrapper and passes the wrapped data to Holder. On
 * each bind, Holder asks the item's bind helper for the event's total lines and stores them. The
 * click listeners set once in init read those stored lines, so bind must run before any click.
 * Depending on isSelectionKoefs, either the clickable pair or the static result pair is shown and
 * the other pair is hidden.
 */
package biz.cylevik.winline.presentation.x5.adapter.koefs.total

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView
import biz.cylevik.winline.presentation.views.X5KoefView
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5Event1x2TotalDelegate

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Блок с коэффициентами на тотал
 * */
class X5TotalKoefsDelegate(
    context: Context,
    private val onKoefMoreClick: (X5Line) -> Unit,
    private val onKoefLessClick: (X5Line) -> Unit,
) : AbsListItemAdapterDelegate<X5TotalKoefsDelegate.Item,
        Any,
        X5TotalKoefsDelegate.Holder>() {

    /**
     * Created once from the constructor context and reused for every holder this delegate
     * inflates.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Matches only this delegate's Item wrapper, so other list entries are left to other
     * delegates.
     */
    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_x5_koefs_total, parent, false)
        return Holder(view, onKoefMoreClick, onKoefLessClick)
    }

    /**
     * Payloads are ignored, so every bind redraws the whole block.
     */
    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) = viewHolder.bind(item.item)

    class Holder(
        view: View,
        onKoefMoreClick: (X5Line) -> Unit,
        onKoefLessClick: (X5Line) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        // Set in bind and read by the helper bind methods for selection, result and failure state.
        private lateinit var item: X5Event1x2TotalDelegate.Item
        private val tvTotalTitle: TextView = view.findViewById(R.id.tvTotalTitle)
        private val tvTotalKoef: TextView = view.findViewById(R.id.tvTotalKoef)
        private val vgOpenKoefLess: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoefLess)
        private val vgOpenKoefMore: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoefMore)
        private val vgKoefLess: X5KoefView = view.findViewById(R.id.vgKoefLess)
        private val vgKoefMore: X5KoefView = view.findViewById(R.id.vgKoefMore)

        // Recomputed on every bind, so a recycled holder's listeners send the current event's
        // lines, not the previous one's.
        private lateinit var lines: X5BindHelper.Lines1x2Total

        init {
            vgOpenKoefMore.setOnClickListener {
                onKoefMoreClick(lines.moreLine)
            }
            vgOpenKoefLess.setOnClickListener {
                onKoefLessClick(lines.lessLine)
            }
        }

        fun bind(item: X5Event1x2TotalDelegate.Item) {
            this.item = item
            lines = item.x5BindHelper.get1x2TotalLines(item.event)

            // All four views are hidden first so a recycled holder does not keep visibility from
            // its previous mode.
            vgOpenKoefMore.visibility = GONE
            vgOpenKoefLess.visibility = GONE
            vgKoefMore.visibility = GONE
            vgKoefLess.visibility = GONE

            // Selection mode shows the clickable pair; otherwise the static pair shows the
            // outcome, the user's pick and failure state.
            if (item.isSelectionKoefs()) {
                bindKoefsForSelection()

                vgOpenKoefMore.visibility = VISIBLE
                vgOpenKoefLess.visibility = VISIBLE
            } else {
                bindStaticKoefs()

                vgKoefMore.visibility = VISIBLE
                vgKoefLess.visibility = VISIBLE
            }

            // The player name from the computed lines is filled into the title string resource.
            tvTotalTitle.text = itemView.context.getString(
                R.string.x5_1x2_total_will_win_title,
                lines.moreLessPlayer
            )
            tvTotalKoef.text = item.event.total
        }

        private fun bindKoefsForSelection() {
            // Меньше
            vgOpenKoefLess.apply {
                description = resources.getString(R.string.x5_less)
                updateValue(lines.lessLine.koef, null)
                // Highlighted only when a line is selected and its ordinal equals the less line's;
                // a null selection leaves both views inactive.
                setActive(item.selectedLineOrdinal != null && item.selectedLineOrdinal == lines.lessLine.ordinal)
            }

            // Больше
            vgOpenKoefMore.apply {
                description = resources.getString(R.string.x5_more)
                updateValue(lines.moreLine.koef, null)
                setActive(item.selectedLineOrdinal != null && item.selectedLineOrdinal == lines.moreLine.ordinal)
            }
        }

        private fun bindStaticKoefs() {
            // Меньше
            vgKoefLess.apply {
                description = resources.getString(R.string.x5_less)
                // If the result ordinal matches the less line and the user's pick matches the more
                // line, less is checked and more gets the selected background.
                setChecked(item.oddsResult.lineOrdinal == lines.lessLine.ordinal)
                setSelectedBg(item.userOddsSelection.lineOrdinal == lines.lessLine.ordinal)
                setFailed(item.isNeedShowFailed(lines.lessLine))
            }

            // Больше
            vgKoefMore.apply {
                description = resources.getString(R.string.x5_more)
                setChecked(item.oddsResult.lineOrdinal == lines.moreLine.ordinal)
                setSelectedBg(item.userOddsSelection.lineOrdinal == lines.moreLine.ordinal)
                setFailed(item.isNeedShowFailed(lines.moreLine))
            }

        }
    }

    /**
     * Wraps the shared event data so this delegate can be told apart from other delegates that use
     * the same data type.
     */
    class Item(
        val item: X5Event1x2TotalDelegate.Item
    )
}
