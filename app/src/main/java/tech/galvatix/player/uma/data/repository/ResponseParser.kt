package tech.galvatix.player.uma.data.repository

import tech.galvatix.player.uma.data.repository.impl.NetworkResponse

/**
 * Парсит полученный ответ от сервера и преобразует его в полезные данные.
 * Парсинг происходит на UI thread, рекомендуется парсить ответ сразу в методе parse.
 */
interface ResponseParser {
    fun parse(response: NetworkResponse, callback: Callback)

    interface Callback {
        // Parse failures are reported here instead of being thrown out of parse.
        fun onParsingError()
    }
}
