package tech.galvatix.player.pub.component

import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventListener
import tech.galvatix.player.pub.view.IPlayerController

/**
 * Интерфейс сущности, отслеживающей состояние плеера и изменяющей его поведение и/или UI.
 *
 * Используйте наследников этого интерфейса как сами компоненты.
 *
 * @property playerController методы управления плеером.
 */
public interface PlayerComponent : EventListener {

    /**
     * Nullable, so implementations must handle the time before a controller is assigned or after
     * it is cleared.
     */
    public var playerController: IPlayerController

    /** Прокидывает все события в реализацию [PlayerComponent]. */
    public override fun onEvent(event: Int, data: EventBundle?)

    /** Список событий, на которые надо подписаться. */
    public val playerEvents: IntArray
}
