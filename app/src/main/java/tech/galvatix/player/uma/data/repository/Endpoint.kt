package tech.galvatix.player.uma.data.repository

import tech.galvatix.player.uma.data.repository.impl.NetworkResponse

/**
 * Endpoint содержит path запроса и метод обработки полученного ответа.
 * Path используется для создания целевого url, в главном методе сети.
 * Обработка ответа происходит на UI thread,
 * рекомендуется парсить ответ также в [consume] методе.
 */
interface Endpoint {
    /**
     * Relative path; the client builds the URL as baseUrl + "/api/" + this value.
     */
    fun getPath(): String
    fun consume(response: NetworkResponse)

    interface Callback
}
