package tech.galvatix.player.pub.view

import tech.galvatix.player.pub.component.Component
import tech.galvatix.player.pub.component.PlayerHolder

/**
 * Components come from getComponents, and pipController is null when PIP is not available.
 */
interface IMobileUmaPlayerView: PlayerHolder, ControlPanelController {

    /**
     * Контроллер для работы с PIP режимом
     *
     * позволяет скрывать или показывать PIP окно с возможностью переоткрытия в полноэкранный просмотр видео
     *
     * @return инстанс контроллера PIP режима или null
     */
    public val pipController: IPipController?

    val components: List<Component>
}
