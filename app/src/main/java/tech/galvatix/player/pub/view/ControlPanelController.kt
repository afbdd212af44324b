package tech.galvatix.player.pub.view

/**
 * A null value means nothing needs to change; the nullable type allows that state.
 */
interface ControlPanelController {
    /**
     * Показать/скрыть панель управления
     *
     * @return true, если нужно показать панель управления, иначе false
     */
    public var isControlVisible: Boolean?

    /**
     * Переключить полноэкранный режим
     *
     * @return true, если нужно включить полноэкранный режим, false если выключить, null если переключать ничего не нужно
     */
    public var isFullscreen: Boolean?
}
