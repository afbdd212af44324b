/*
 * Renders one RecyclerView row showing the draw coefficient of an X5 1x2/total event, for list
 * entries wrapped in Item. The delegate inflates the row and passes the wrapped item to
 * Holder.bind. Holder.bind fetches the event's 1x2/total lines through the item's bind helper and
 * shows either a tappable selection view or a static result view. Taps on the selection view
 * report the draw line to the constructor's callback.
 */
package biz.cylevik.winline.presentation.x5.adapter.koefs.total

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
import biz.cylevik.winline.presentation.x5.adapter.X5Event1x2TotalDelegate
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5DrawDelegate(
    context: Context,
    private val onDrawClick: (X5Line) -> Unit,
) : AbsListItemAdapterDelegate<X5DrawDelegate.Item, Any, X5DrawDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Matching on the wrapper type keeps the bare X5Event1x2TotalDelegate.Item from being
        // claimed by this delegate.
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            view = inflater.inflate(
                R.layout.item_x5_draw_koef,
                parent,
                false
            ),
            onDrawClick = onDrawClick
        )
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so each bind fully redraws the row.
        viewHolder.bind(item.item)
    }

    class Holder(
        view: View,
        onDrawClick: (X5Line) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        private val vgOpenKoefDraw: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoefDraw)
        private val vgKoefDraw: X5KoefView = view.findViewById(R.id.vgKoefDraw)

        private lateinit var item: X5Event1x2TotalDelegate.Item
        private lateinit var lines: X5BindHelper.Lines1x2Total

        init {
            // lines is read when tapped, so the callback always gets the draw line from the latest
            // bind. This requires bind to have set the lateinit before any tap.
            vgOpenKoefDraw.setOnClickListener { onDrawClick(lines.drawLine) }
        }

        fun bind(item: X5Event1x2TotalDelegate.Item) {
            this.item = item
            lines = item.x5BindHelper.get1x2TotalLines(item.event)


            // Both views are reset to GONE before one is shown, so a recycled row never displays
            // both modes.
            vgOpenKoefDraw.visibility = View.GONE
            vgKoefDraw.visibility = View.GONE

            if (item.isSelectionKoefs()) {
                vgOpenKoefDraw.visibility = View.VISIBLE
                bindKoefForSelection()
            } else {
                vgKoefDraw.visibility = View.VISIBLE
                bindStaticKoef()
            }

        }

        private fun bindKoefForSelection() {
            vgOpenKoefDraw.setDescription(itemView.context.getString(R.string.x5_draw))
            vgOpenKoefDraw.updateValue(lines.drawLine.koef, null)
            // Active only when the item's selected ordinal matches the draw line's ordinal.
            vgOpenKoefDraw.setActive(item.selectedLineOrdinal == lines.drawLine.ordinal)
        }

        private fun bindStaticKoef() {
            vgKoefDraw.setDescription(itemView.context.getString(R.string.x5_draw))
            // Checked, selected background and failed are set separately: by the settled result,
            // by the user's pick, and by the item's failure rule for the draw line.
            vgKoefDraw.setChecked(item.oddsResult.lineOrdinal == lines.drawLine.ordinal)
            vgKoefDraw.setSelectedBg(item.userOddsSelection.lineOrdinal == lines.drawLine.ordinal)
            vgKoefDraw.setFailed(item.isNeedShowFailed(lines.drawLine))
        }
    }

    /**
     * Wrapper type that routes the shared 1x2/total item to this draw row.
     */
    class Item(val item: X5Event1x2TotalDelegate.Item)

}
