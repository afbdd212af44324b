/*
 * Row data; id tells rows apart across list updates, and isSelected chooses the checkmark.
 */
package ru.vellanix.playersdk.ui.selector

internal data class SelectorItem(
    val id: Long,
    val title: String,
    val isSelected: Boolean
)
