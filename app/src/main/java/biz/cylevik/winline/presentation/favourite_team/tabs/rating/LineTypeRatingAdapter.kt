/*
 * Fixed two-row selector list of rating line types. It is filled at construction with FUND first,
 * as the default, then FANS, and helpers flag the first and last positions.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.rating

import biz.cylevik.base.adapter.DelegationAdapter

class LineTypeRatingAdapter : DelegationAdapter(){

    init {
        addAll(ITEMS)
    }

    fun isLastItem(position: Int): Boolean{
        return position == itemCount - 1
    }

    fun isFirstItem(position: Int): Boolean{
        return position == 0
    }

    /**
     * Item has no equals override, so two Items match only when they are the same instance, such
     * as FANS_ITEM or FUND_ITEM.
     */
    class Item(var type: LineTypeRatingAdapter.Companion.Type)

    companion object{
        val FANS_ITEM = LineTypeRatingAdapter.Item(Type.FANS)
        val FUND_ITEM = LineTypeRatingAdapter.Item(Type.FUND)
        val DEFAULT_SELECTED_ITEM = FUND_ITEM
        private val ITEMS = listOf(DEFAULT_SELECTED_ITEM, FANS_ITEM)

        enum class Type{FANS, FUND}
    }
}
