package ru.vellanix.playersdk.ui.menu

/**
 * Элемент меню со Cast кнопкой.
 */
data class CastMenuItem internal constructor(override val id: String, val title: String) : MenuItem(id, 1)
