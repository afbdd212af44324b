/*
 * Sealed base for menu rows, each with an id and a view-type constant.
 */
package ru.vellanix.playersdk.ui.menu

sealed class MenuItem(
    open val id: String,
    val type: Int
) {

    companion object {

        const val TYPE_DESCRIPTION = 0

        const val TYPE_CAST = 1
    }
}
