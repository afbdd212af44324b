package tech.galvatix.player.pub.provider

import tech.galvatix.player.pub.config.ProviderConfig
import tech.galvatix.player.pub.model.ErrorType
import tech.galvatix.player.pub.model.Quality
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.pub.provider.model.InputContent

/**
 * A provider is loaded once through load, reports through the callback, and must be released when
 * no longer needed.
 */
interface Provider {

    /**
     * Загруженные данные контента
     */
    val content: Content?

    /**
     * Загружает в инстанс данные контента по [inputContent]
     */
    fun load(inputContent: InputContent, config: ProviderConfig, callback: ProviderLoadDataCallback)

    /**
     * Возвращает имя для выбранного качества
     */
    fun getQualityName(quality: Quality): String?

    /**
     * Освобождает полученные ресурсы
     */
    fun release()

    /**
     * Колбэк для получения загруженных данных контента провайдера или ошибки загрузки
     */
    interface ProviderLoadDataCallback {

        /**
         * В случае успешной загрузки данных контента
         */
        fun onProviderDataFetched(provider: Provider)

        /**
         * В случае ошибки загрузки данных контента
         */
        fun onProviderDataFetchError(error: ErrorType)

    }

}
