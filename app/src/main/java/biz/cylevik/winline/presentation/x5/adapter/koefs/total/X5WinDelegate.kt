/*
 * Renders one list block with the "will win" coefficient for an event, as an adapter delegate that
 * claims only its own Item wrapper. On each bind, Holder asks the item's bind helper for the
 * event's lines and stores them. The click listener set in init sends the stored win line to
 * onWinClick, so bind must run before any click. In selection mode a clickable view is shown;
 * otherwise a static view shows the result, the user's pick and failure state.
 */
package biz.cylevik.winline.presentation.x5.adapter.koefs.total

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView
import biz.cylevik.winline.presentation.views.X5KoefView
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5Event1x2TotalDelegate

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Блок с кэфом Виннинг
 * */
class X5WinDelegate(
    context: Context,
    private val onWinClick: (X5Line) -> Unit,
) : AbsListItemAdapterDelegate<X5WinDelegate.Item,
        Any,
        X5WinDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // Each holder gets the same click callback from the delegate's constructor.
        val view = inflater.inflate(R.layout.item_x5_win_koef, parent, false)
        return Holder(view, onWinClick)
    }

    /**
     * Payloads are ignored; each bind fully rebinds the holder.
     */
    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) = viewHolder.bind(item.item)

    class Holder(
        view: View,
        onWinClick: (X5Line) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        private lateinit var item: X5Event1x2TotalDelegate.Item
        private val vgOpenKoefWin: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoefWin)
        private val vgKoefWin: X5KoefView = view.findViewById(R.id.vgKoefWin)

        // Replaced on every bind, so the listener always uses the lines of the event currently
        // shown.
        private lateinit var lines: X5BindHelper.Lines1x2Total

        init {
            vgOpenKoefWin.setOnClickListener {
                onWinClick(lines.winLine)
            }
        }

        fun bind(item: X5Event1x2TotalDelegate.Item) {
            this.item = item
            lines = item.x5BindHelper.get1x2TotalLines(item.event)
            // Both views are hidden before one is chosen, so a recycled holder never shows both.
            vgOpenKoefWin.visibility = GONE
            vgKoefWin.visibility = GONE

            if (item.isSelectionKoefs()) {
                vgOpenKoefWin.visibility = VISIBLE
                bindKoefsForSelection()
            } else {
                vgKoefWin.visibility = VISIBLE
                bindStaticKoefs()
            }
        }

        private fun bindKoefsForSelection() {
            // Виннинг
            vgOpenKoefWin.apply {
                description = itemView.context.getString(R.string.x5_will_win, lines.winPlayer)
                updateValue(lines.winLine.koef, null)
                // Active only when a selection exists and its ordinal equals the win line's
                // ordinal.
                setActive(item.selectedLineOrdinal != null && item.selectedLineOrdinal == lines.winLine.ordinal)
            }
        }

        private fun bindStaticKoefs() {

            // Виннинг
            vgKoefWin.apply {
                // The description includes the player name from the computed lines.
                description = itemView.context.getString(R.string.x5_will_win, lines.winPlayer)
                // Checked marks the outcome line, the selected background marks the user's pick,
                // and failed comes from the item's own check on the win line.
                setChecked(item.oddsResult.lineOrdinal == lines.winLine.ordinal)
                setSelectedBg(item.userOddsSelection.lineOrdinal == lines.winLine.ordinal)
                setFailed(item.isNeedShowFailed(lines.winLine))
            }
        }

    }

    /**
     * Wraps the shared event data so this delegate matches only the items meant for this block.
     */
    class Item(
        val item: X5Event1x2TotalDelegate.Item
    )
}
