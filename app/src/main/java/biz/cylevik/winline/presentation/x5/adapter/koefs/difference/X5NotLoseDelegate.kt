/*
 * Renders one RecyclerView row showing the "will not lose" double-chance coefficient of an X5
 * event, for list entries wrapped in Item. The delegate inflates the row and passes each wrapped
 * double-chance item to Holder.bind. Holder.bind asks the item's bind helper for the event's
 * double-chance lines, then shows either a tappable selection view or a static result view. Taps
 * on the selection view send the current not-lose line to the constructor's callback.
 */
package biz.cylevik.winline.presentation.x5.adapter.koefs.difference

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView
import biz.cylevik.winline.presentation.views.X5KoefView
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5EventDoubleChanceDelegate
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5NotLoseDelegate(
    context: Context,
    private val onKoefNotLoseClick: (X5Line) -> Unit,
) : AbsListItemAdapterDelegate<X5NotLoseDelegate.Item, Any, X5NotLoseDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Only Item wrappers match, so a bare X5EventDoubleChanceDelegate.Item in the same list is not
     * claimed here.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            view = inflater.inflate(
                R.layout.item_x5_not_lose_koef,
                parent,
                false
            ),
            onKoefNotLoseClick = onKoefNotLoseClick
        )
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind redraws the whole row.
        viewHolder.bind(item.item)
    }

    class Holder(
        view: View,
        onKoefNotLoseClick: (X5Line) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        private val vgOpenKoefNotLose: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoefNotLose)
        private val vgKoefNotLose: X5KoefView = view.findViewById(R.id.vgKoefNotLose)

        private lateinit var item: X5EventDoubleChanceDelegate.Item
        private lateinit var lines: X5BindHelper.DoubleChanceLines

        init {
            // The listener reads lines at tap time rather than at creation, so a reused holder
            // reports the line from its latest bind. Because lines is lateinit, bind must have run
            // before a tap can be handled.
            vgOpenKoefNotLose.setOnClickListener { onKoefNotLoseClick(lines.notLoseLine) }
        }

        fun bind(item: X5EventDoubleChanceDelegate.Item) {
            this.item = item
            lines = item.x5BindHelper.getDoubleChanceLines(item.event)

            // Both views are hidden first because holders are reused; otherwise a row could keep
            // showing the view chosen for an earlier item.
            vgOpenKoefNotLose.visibility = View.GONE
            vgKoefNotLose.visibility = View.GONE

            if (item.isSelectionKoefs()) {
                vgOpenKoefNotLose.visibility = View.VISIBLE
                bindKoefForSelection()
            } else {
                vgKoefNotLose.visibility = View.VISIBLE
                bindStaticKoef()
            }
        }

        private fun bindKoefForSelection() {
            // The localized description is formatted with the not-lose player from the helper's
            // lines.
            val description = itemView.context.getString(R.string.x5_double_chance_will_not_lose, lines.notLosePlayer)
            vgOpenKoefNotLose.setDescription(description)
            vgOpenKoefNotLose.updateValue(lines.notLoseLine.koef, null)
            // Highlighted only when the event's selected ordinal equals this line's ordinal.
            vgOpenKoefNotLose.setActive(item.selectedLineOrdinal == lines.notLoseLine.ordinal)
        }

        private fun bindStaticKoef() {
            val description = itemView.context.getString(R.string.x5_double_chance_will_not_lose, lines.notLosePlayer)
            vgKoefNotLose.setDescription(description)
            // These are three independent flags. The row is checked when the settled result is
            // this line, gets the selected background when the user picked it, and is marked
            // failed as the item decides for this line.
            vgKoefNotLose.setChecked(item.oddsResult.lineOrdinal == lines.notLoseLine.ordinal)
            vgKoefNotLose.setSelectedBg(item.userOddsSelection.lineOrdinal == lines.notLoseLine.ordinal)
            vgKoefNotLose.setFailed(item.isNeedShowFailed(lines.notLoseLine))
        }
    }

    /**
     * Wrapping lets the same double-chance item feed more than one row type, with each delegate
     * matching on its own wrapper.
     */
    class Item(val item: X5EventDoubleChanceDelegate.Item)

}
