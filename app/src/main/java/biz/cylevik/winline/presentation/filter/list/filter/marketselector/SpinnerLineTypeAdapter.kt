/*
 * Backs a three-option selector of line types (result, handicap, total), where each option carries
 * a set of market ids and a title string resource. The options are added once at construction, and
 * the adapter tracks the selected position for the delegates that draw the items.
 */
package biz.cylevik.winline.presentation.filter.list.filter.marketselector

import android.content.Context
import androidx.annotation.StringRes
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.menu.MarketResponse

class SpinnerLineTypeAdapter(private val context: Context, private val markets: Map<Int, MarketResponse>) : DelegationAdapter() {

    /**
     * Sport of the list the selector belongs to; null when the list mixes sports.
     */
    var sportId: Int? = null

    companion object {

        /**
         * Preselected option, kept at position 0 of ITEMS, which matches the initial
         * selectedPosition of 0.
         */
        val DEFAULT_SELECTED_ITEM = Item(Type.RESULT, setOf(490, 491, 16, 1), R.string.line_type_result)

        private val ITEMS = listOf(
            DEFAULT_SELECTED_ITEM,
            Item(Type.HANDICAP, setOf(17), R.string.line_type_handicap),
            Item(Type.TOTAL, setOf(27), R.string.line_type_total))

        /**
         * Union of the market ids of all options; an id listed by more than one option appears
         * once.
         */
        val lineTypesSet = ITEMS.flatMap { it.setOfMarketIds }.toSet()

        enum class Type { RESULT, TOTAL, HANDICAP }
    }

    var selectedPosition = 0
        private set

    init {
        addAll(ITEMS)
    }

    class Item(val type: Companion.Type, val setOfMarketIds: Set<Int>, @StringRes val titleResId: Int)

    /**
     * Only redraws when the position actually changes. It notifies both the old and the new row
     * with a payload, so each rebinds its highlight; selecting the current row again triggers no
     * redraw.
     */
    fun updateSelectedSport(pos: Int) {
        val lastPos = selectedPosition
        selectedPosition = pos
        if (lastPos != selectedPosition) {
            notifyItemChanged(lastPos, true)
            notifyItemChanged(selectedPosition, true)
        }
    }

    fun isLastItem(position: Int) = position == itemCount - 1
    fun isFirstItem(position: Int) = position == 0
}
