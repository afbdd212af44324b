package tech.galvatix.player.uma.data.repository

import android.util.ArrayMap

import okhttp3.Response

import tech.galvatix.player.uma.data.repository.impl.NetworkResponse

/**
 * Этот класс инкапсулирует работу с сетью.
 */
interface NetworkClient {

    /**
     * Both setters must run before the first request. The implementation keeps these values in
     * lateinit fields with no default.
     */
    fun setBaseUrl(url: String)
    fun setHeaders(headers: ArrayMap<String, String>)

    /**
     * Ответ запроса будет передан в [onSuccess] колбек на UI thread.
     * Таймаут соединения в этом методе будет таким большим, как это возможно.
     * Обработка ответов об ошибках произойдёт в [callback].
     */
    fun executeRequest(
        path: String,
        timeoutSeconds: Long,
        callback: Callback,
        onSuccess: (response: NetworkResponse) -> Unit
    )

    /**
     * Ответ будет автоматически обработан соответствующим [Endpoint].
     * Таймаут соединения в этом методе будет таким большим, как это возможно.
     * Обработка ответов об ошибках произойдёт в [callback].
     */
    fun executeRequest(endpoint: Endpoint, timeoutSeconds: Long, callback: Callback)

    interface Callback {
        fun onError(t: Throwable)
        fun onTimeout()
        // Called with no response when a successful reply has no body.
        fun onBadResponse(response: Response? = null)
    }
}
