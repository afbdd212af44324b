package ru.vellanix.playersdk.ui.menu

/**
 * Разрешённые виды выбора в меню, где
 * video - разрешён выбор видео
 * audio - разрешён выбор аудио
 */
internal data class AllowedSelection(
    val video: Boolean,
    val audio: Boolean
)
