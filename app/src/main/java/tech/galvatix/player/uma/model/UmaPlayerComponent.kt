package tech.galvatix.player.uma.model

import tech.galvatix.player.pub.component.PlayerComponent

/**
 * Компонент плеера, обрабатывающий события
 */
internal interface UmaPlayerComponent : PlayerComponent {
    /**
     * Возвращает список событий, которые обрабатывает компонент
     */
    val componentEvents: IntArray
}
