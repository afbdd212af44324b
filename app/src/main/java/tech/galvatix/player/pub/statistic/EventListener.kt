package tech.galvatix.player.pub.statistic

/**
 * Слушатель события
 */
interface EventListener {

    /**
     * Вызываемый метод при событии
     * @param event тип события
     * @param data [EventBundle], содержащий дополнительные данные
     */
    fun onEvent(
        event: @UmaPlayerEvents Int,
        data: EventBundle? = null
    )
}
