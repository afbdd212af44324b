package tech.galvatix.player.pub.view

import tech.galvatix.player.pub.model.Quality
import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.provider.model.InputContent
import tech.galvatix.player.pub.statistic.EventListener
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

/**
 * Playback time, duration and seek arguments are all in milliseconds.
 */
interface IPlayerController {

    /**
     * Статус плеера
     *
     * @return значение [UmaPlayerState]
     */
    val state: UmaPlayerState

    /**
     * Статус воспроизведения плеера
     *
     * @return true если плеер воспроизводит видео, иначе false
     */
    val isPlaying: Boolean

    /**
     * Текущий режим звука плеера
     *
     * @return true если плеер не воспроизводит аудиодорожку, иначе false
     */
    var isMuted: Boolean

    /**
     * Текущий уровень громкости
     *
     * @return Float-представление уровня громкости от 0f (тишина) до 1f (макс. громкость)
     */
    var volume: Float

    /**
     * Текущее время воспроизведения
     *
     * @return значение в миллисекундах
     */
    val time: Long

    /**
     * Общее время воспроизведения
     *
     * @return значение в миллисекундах
     */
    val duration: Long

    /**
     * Live-режим
     *
     * @return true если играет потоковое видео
     */
    val isLive: Boolean

    /**
     * Текущее значение качества видео
     *
     * @return текущее значение, которое представлено в виде класса [Quality]
     */
    var currentQuality: Quality?

    /**
     * Список доступных качеств видео
     *
     * @return значение, которое предоставлено хранителем данных [Provider]
     */
    val availableQualities: List<Quality>

    /**
     * Идет буферизация?
     *
     * @return true - идет загрузка данных для проигрывания видео, иначе false
     */
    val isBuffering: Boolean

    /**
     * Загрузить контент используя АПИ План
     * @param inputContent входящий объект контента
     * @param position время с которого нужно начинать воспроизведение.
     * Если не указано, то воспроизведение начнется с начала или из позиции,
     * сохраненной в [InternalStorage], если она там есть
     */
    fun load(
        inputContent: InputContent,
        position: Long? = null
    )

    /**
     * Загрузить контент с использованием кастомного провайдера
     * @param inputContent входящий объект контента
     * @param provider провайдер для получения ссылки для загрузки контента
     * @param position время с которого нужно начинать воспроизведение.
     * Если не указано, то воспроизведение начнется с начала или из позиции,
     * сохраненной в [InternalStorage], если она там есть
     */
    fun load(
        inputContent: InputContent,
        provider: Provider,
        position: Long? = null
    )

    /**
     * Воспроизвести видео
     */
    fun play()

    /**
     * Остановить видео
     */
    fun pause()

    /**
     * Перемотать видео до определенного времени
     * @param time время до которого нужно перемотать
     */
    fun seek(time: Long)

    /**
     * Перемотать видео на определенное время относительно текущей позиции воспроизведения (вперед/назад)
     * @param deltaTime время на которое нужно перемотать
     */
    fun seekRelative(deltaTime: Long)

    /**
     * Подписка на событие
     * @param eventListener слушатель события
     * @param events события, на которые нужно подписаться
     */
    fun subscribe(
        eventListener: EventListener,
        vararg events: @UmaPlayerEvents Int
    )

    /**
     * Очистить из памяти все данные для воспроизведения видео
     */
    fun release()
}
