/*
 * Renders one RecyclerView row with three coefficient tiles, labelled "1", "2" and "3+", for a
 * double-chance event. The delegate claims only its own Item wrapper. It inflates the row layout
 * and passes the three click callbacks to the Holder. On each bind the Holder asks the item's
 * x5BindHelper for the event's DoubleChanceLines and keeps them alongside the item.
 * isSelectionKoefs then decides whether the clickable tile group or the static result group is
 * shown.
 */
package biz.cylevik.winline.presentation.x5.adapter.koefs.difference

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView
import biz.cylevik.winline.presentation.views.X5KoefView
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5EventDoubleChanceDelegate
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Each callback receives the X5Line behind its own tile: the first gets withDifferenceLine1, the
 * second withDifferenceLine2 and the third withDifferenceLine3.
 */
class X5DoubleChanceKoefsDelegate(context: Context,
                                  private val onKoef1BallClick: (X5Line) -> Unit,
                                  private val onKoef2BallClick: (X5Line) -> Unit,
                                  private val onKoef3BallClick: (X5Line) -> Unit)
    : AbsListItemAdapterDelegate<X5DoubleChanceKoefsDelegate.Item, Any, X5DoubleChanceKoefsDelegate.Holder>()
{
    /**
     * Built once from the constructor context and reused for every holder this delegate creates.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean
    {
        // Only the wrapper type matches here, so a bare X5EventDoubleChanceDelegate.Item in the
        // list is not taken by this delegate.
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder
    {
        val view = inflater.inflate(R.layout.item_x5_koefs_double_chance, parent, false)
        return Holder(view, onKoef1BallClick, onKoef2BallClick, onKoef3BallClick)
    }

    /**
     * Payloads are ignored, so every bind, partial or not, redraws the whole row.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>)
    {
        viewHolder.bind(item.item)
    }

    class Item(val item: X5EventDoubleChanceDelegate.Item)

    class Holder(view: View,
                 onKoef1BallClick: (X5Line) -> Unit,
                 onKoef2BallClick: (X5Line) -> Unit,
                 onKoef3BallClick: (X5Line) -> Unit)
        : RecyclerView.ViewHolder(view)
    {
        private val tvBallsDifferenceTitle: TextView = view.findViewById(R.id.tvBallsDifferenceTitle)

        private val vgOpenKoef1Ball: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef1Ball)
        private val vgOpenKoef2Balls: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef2Balls)
        private val vgOpenKoef3Balls: LineKoefDescriptionView = view.findViewById(R.id.vgOpenKoef3Balls)

        private val vgOpenKoefs: ViewGroup = view.findViewById(R.id.vgOpenKoefs)
        private val vgKoefs: ViewGroup = view.findViewById(R.id.vgKoefs)

        private val vgKoef1Ball: X5KoefView = view.findViewById(R.id.vgKoef1Ball)
        private val vgKoef2Balls: X5KoefView = view.findViewById(R.id.vgKoef2Balls)
        private val vgKoef3Balls: X5KoefView = view.findViewById(R.id.vgKoef3Balls)

        /**
         * Both fields are assigned only in bind, and reading either before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var item: X5EventDoubleChanceDelegate.Item
        private lateinit var lines: X5BindHelper.DoubleChanceLines

        /**
         * Listeners are attached once per holder, but they read lines when the click happens, so a
         * recycled holder reports the lines of the item it currently shows.
         */
        init
        {
            with(vgOpenKoef1Ball) {
                setOnClickListener { onKoef1BallClick(lines.withDifferenceLine1) }
            }

            with(vgOpenKoef2Balls) {
                setOnClickListener { onKoef2BallClick(lines.withDifferenceLine2) }
            }

            with(vgOpenKoef3Balls) {
                setOnClickListener { onKoef3BallClick(lines.withDifferenceLine3) }
            }
        }

        fun bind(item: X5EventDoubleChanceDelegate.Item)
        {
            this.item = item
            // Lines are recomputed from the event on every bind, so they are never carried over
            // from the holder's previous item.
            this.lines = item.x5BindHelper.getDoubleChanceLines(item.event)

            // Both groups are hidden first and then exactly one is shown, so a recycled row never
            // keeps the other mode's group visible.
            vgOpenKoefs.visibility = View.GONE
            vgKoefs.visibility = View.GONE

            // Selectable koefs while the user picks, static results otherwise
            if (item.isSelectionKoefs())
            {
                vgOpenKoefs.visibility = View.VISIBLE
                bindKoefsForSelection()
            }
            else
            {
                vgKoefs.visibility = View.VISIBLE
                bindStaticKoefs()
            }

            // The title is built from a string resource formatted with withDifferencePlayer, and
            // it is set in both modes.
            tvBallsDifferenceTitle.text = itemView.context.getString(
                    R.string.x5_double_chance_will_win_with_difference,
                    lines.withDifferencePlayer)
        }

        /**
         * A tile is active when the item's selectedLineOrdinal equals that tile's line ordinal.
         * For example, a selected ordinal equal to withDifferenceLine2.ordinal lights only the "2"
         * tile, unless two lines share an ordinal.
         */
        private fun bindKoefsForSelection()
        {
            with(vgOpenKoef1Ball) {
                setDescription("1")

                updateValue(lines.withDifferenceLine1.koef, null)
                setActive(item.selectedLineOrdinal == lines.withDifferenceLine1.ordinal)
            }

            with(vgOpenKoef2Balls) {
                setDescription("2")

                updateValue(lines.withDifferenceLine2.koef, null)
                setActive(item.selectedLineOrdinal == lines.withDifferenceLine2.ordinal)
            }

            with(vgOpenKoef3Balls) {
                setDescription("3+")

                updateValue(lines.withDifferenceLine3.koef, null)
                setActive(item.selectedLineOrdinal == lines.withDifferenceLine3.ordinal)
            }
        }

        private fun bindStaticKoefs()
        {
            with(vgKoef1Ball) {
                setDescription("1")

                setChecked(item.oddsResult.lineOrdinal == lines.withDifferenceLine1.ordinal)

                setSelectedBg(item.userOddsSelection.lineOrdinal == lines.withDifferenceLine1.ordinal)
                setFailed(item.isNeedShowFailed(lines.withDifferenceLine1))
            }

            with(vgKoef2Balls) {
                setDescription("2")

                setChecked(item.oddsResult.lineOrdinal == lines.withDifferenceLine2.ordinal)

                setSelectedBg(item.userOddsSelection.lineOrdinal == lines.withDifferenceLine2.ordinal)
                setFailed(item.isNeedShowFailed(lines.withDifferenceLine2))
            }

            with(vgKoef3Balls) {
                setDescription("3+")

                setChecked(item.oddsResult.lineOrdinal == lines.withDifferenceLine3.ordinal)

                setSelectedBg(item.userOddsSelection.lineOrdinal == lines.withDifferenceLine3.ordinal)
                setFailed(item.isNeedShowFailed(lines.withDifferenceLine3))
            }
        }
    }
}
