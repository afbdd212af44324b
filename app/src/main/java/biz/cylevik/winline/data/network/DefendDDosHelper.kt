/*
 * Throttles bursts of requests: each addRequest records a timestamped name, and once enough fall
 * inside a sliding time window, it posts an IsNeedBlock event on dataBus and logs the burst. init
 * must run first with isValid true, because until then addRequest returns at once.
 */
package biz.cylevik.winline.data.network

import biz.cylevik.winline.presentation.utils.LogsUtils

import io.reactivex.rxjava3.core.Observable

import java.text.SimpleDateFormat
import java.util.Locale

object DefendDDosHelper {
    private var isValid = false
    val dataBus = RxBus<Any>()
    private var requestsMap = mutableMapOf<Long, String>()

    private var timeFrame = 15000
    private var reqCount = 7
    private var timeAwait = 7
    private val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    /** Инициализируем обработчик запросов */
    fun init(reqCount: Int? , timeFrame: Int? , awaitFrame: Int?, isValid: Boolean?) {
        // Null settings fall back to 7 requests, a 15000 ms window and a wait of 4.
        this.reqCount = reqCount ?: 7
        this.timeFrame = timeFrame ?: 15000
        this.timeAwait = awaitFrame ?: 4
        this.isValid = isValid ?: false
    }

    /** Добавляем новый запрос с флагом оповещения */
    fun addRequest(requestName: String) {
        if (isValid.not()) return

        val currentTime = System.currentTimeMillis()
        requestsMap[currentTime] = requestName

        // чекаем массив на частоту запросов
        val filter = requestsMap.filterKeys { it >= currentTime - timeFrame }
        // With the fallbacks, a seventh request within 15 s triggers; entries inside the window
        // are kept, so the next request in that window triggers again.
        if (filter.count() >= reqCount) {
            // отправляем оповещение слушателям о нашеньствии непотребств
            dataBus.send(IsNeedBlock(true, timeAwait))

            // Отправляем стек таких убийц интернета
            sendBlockingStack(filter)

            // Сливаем старый мусор из хранилища
            requestsMap.filterKeys { it < currentTime - timeFrame }
                .forEach { requestsMap.remove(it.key) }
        }
    }

    /** Возвращаем обсёрвер для подписки */
    fun listeningSendCountCommand(): Observable<IsNeedBlock> =
        dataBus.observeEvents(IsNeedBlock::class.java)

    data class IsNeedBlock(val isNeedBlock: Boolean, val timeAwait: Int)

    /** Отправляем хлам в заданный анализатор логов*/
    private fun sendBlockingStack(filter: Map<Long, String>) {
        // Each line shows the request time as HH:mm:ss, followed by its name.
        val builder = StringBuilder()
        builder.append("Easy: \n")
        filter.forEach { (key, value) ->
            builder.append("${sdf.format(key)}    $value\n")
        }
        LogsUtils.logSendStackCommands(builder.toString())
    }
}
