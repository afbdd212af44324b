/*
 * Handles expand, collapse and odds clicks on X5 event rows by putting modified copies of items
 * into the shared DelegationAdapter. It remembers the event id of the last expanded row, so
 * expanding another row collapses that one. Subclasses may extend the expand and odds handling.
 */
package biz.cylevik.winline.presentation.x5.adapter

import biz.cylevik.base.adapter.DelegationAdapter

abstract class X5EventsCallback(private val adapter: DelegationAdapter) {

    /**
     * -1 means nothing is remembered as expanded; the >= 0 check treats any negative value the
     * same way.
     */
    private var lastExpandedEventId: Int = -1

    /**
     * Раскрывает элемент и сворачивает ранее раскрытый
     */
    open fun onExpandClick(item: X5BaseItem, adapterPosition: Int) {
        adapter.replace(item._copy(expanded = true), adapterPosition)
        if (lastExpandedEventId >= 0) {
            // сворачиваем ранее раскрытый элемент
            (0 until adapter.itemCount)
                .forEach { index ->
                    if (index != adapterPosition) {
                        // Skips the row that was just expanded and collapses each X5BaseItem whose
                        // event id matches the remembered one; items of other types are left
                        // alone.
                        when (val oldItem = adapter.items[index]) {
                            is X5BaseItem -> {
                                val itemId = oldItem.event.id
                                if (itemId == lastExpandedEventId) {
                                    adapter.replace(oldItem._copy(expanded = false), index)
                                }
                            }
                        }
                    }
                }
        }
        lastExpandedEventId = item.event.id
    }

    /**
     * Сворачивает элемент
     */
    fun onCollapseClick(item: X5BaseItem, adapterPosition: Int) {
        adapter.replace(item._copy(expanded = false), adapterPosition)
        lastExpandedEventId = -1
    }

    /**
     * Toggles the selection: tapping ordinal 2 while 2 is selected stores null, and tapping 3
     * stores 3. The row is replaced at the same position.
     */
    open fun onKoefClick(item: X5BaseItem, adapterPosition: Int, selectedLineOrdinal: Int) {
        // повторный клик по выбранному коэффициенту снимает выбор
        val newSelectedLineOrdinal = if (item.selectedLineOrdinal == selectedLineOrdinal) {
            null
        } else {
            selectedLineOrdinal
        }
        adapter.replace(item._copy(selectedLineOrdinal = newSelectedLineOrdinal), adapterPosition)
    }
}
