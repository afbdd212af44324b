/*
 * In-memory diagnostic log stores held by a singleton: each log method appends an entry to one of
 * several unbounded lists, and each plain getter returns that same live list rather than a copy.
 * Several log methods prefix entries with the current local time, and some also echo the text to
 * Timber at error level. Request and response logging pair entries by key: logRequest adds an
 * entry with an empty response, logResponse fills in the newest match, and getInAndOutLogs returns
 * only filled entries; only these three lock, all on the same list. Step entries are capped at
 * twenty.
 */
package biz.cylevik.winline.presentation.utils

import biz.cylevik.base.Timber
import biz.cylevik.winline.data.logs.LogItem
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.LinkedList

object LogsUtils {

    private val logsStore by lazy {
        arrayListOf<LogItem>()
    }

    private val deleteEventsStore by lazy {
        arrayListOf<String>()
    }

    private val sendCommandsStore by lazy {
        arrayListOf<String>()
    }

    private val socketCommandsStore by lazy {
        arrayListOf<String>()
    }

    private val stepsLogsStore by lazy {
        arrayListOf<StepInfo>()
    }

    private val timerLogsStore by lazy {
        arrayListOf<String>()
    }

    private val inAndOutLogsStore by lazy {
        arrayListOf<InAndOut>()
    }

    private val dailyFreeBetLogsStore by lazy {
        arrayListOf<DailyFreeBetLog>()
    }

    private val logsKYCStore by lazy {
        arrayListOf<String>()
    }

    /**
     * Counts accepted steps, not calls, and is never reset.
     */
    private var countStep = 0

    fun getCountStep(): Int {
        return countStep
    }

    /**
     * Full date and time with milliseconds, used for general logs, socket actions and step times.
     */
    private val formatter = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss.SSS")
    private val formatterMin = DateTimeFormatter.ofPattern("HH:mm:ss")
    private val formatterMilliseconds = DateTimeFormatter.ofPattern("HH:mm:ss.SSS")

    fun log(event: String, json: String? = null) {
        // The event text goes on the line after the timestamp; json is stored beside it unchanged.
        logsStore.add(LogItem("${formatter.format(LocalDateTime.now())}\n${event}", json))
        Timber.e(event)
    }

    fun logDeleteEvent(id: String, score: String) {
        deleteEventsStore.add("event_id = $id - delete - score = $score")
    }

    fun getDeleteEvents(): List<String> = deleteEventsStore

    fun logKYC(log: String) {
        logsKYCStore.add(log)
    }

    fun getLogsKYC(): List<String> = logsKYCStore

    fun getLogs(): List<LogItem> = logsStore

    fun logSendCommands(command: String) {
        sendCommandsStore.add("${formatterMin.format(LocalDateTime.now())}   command: $command")
        Timber.e(command)
    }

    fun logSendStackCommands(command: String) {
        sendCommandsStore.add("${formatterMin.format(LocalDateTime.now())}  $command")
        Timber.e(command)
    }

    fun getLogSendCommands(): List<String> = sendCommandsStore

    fun logSocketAction(action: String, command: String) {
        try {
            socketCommandsStore.add("${formatter.format(LocalDateTime.now())}\naction: $action, command: $command")
            Timber.e(command)
        } catch (e: Exception) {
            Timber.e("logSocketAction $e")
        }
    }

    fun getSocketAction(): List<String> = socketCommandsStore

    fun logStep(stepInfo: StepInfo) {
        // Once twenty steps are stored, later steps are dropped for good, so getLogStep only ever
        // sees the first twenty.
        if (countStep < 20) {
            countStep++
            stepsLogsStore.add(stepInfo)
        }
    }

    // Last connection step, first step 3 and the first two step 4 entries, ordered by time
    fun getLogStep(): List<String> {
        val listResult = LinkedList<StepInfo>()
        // Step number 0 marks a connection; the latest one within the stored steps is taken.
        stepsLogsStore.lastOrNull { it.stepNumber == 0 }?.run { listResult.add(this) }
        stepsLogsStore.firstOrNull { it.stepNumber == 3 }?.run { listResult.add(this) }
        stepsLogsStore.filter { it.stepNumber == 4 }.also {
            listResult.addAll(it.take(2))
        }
        // Entries are picked by step number, so they are re-sorted to show them in time order.
        if (listResult.size > 1) {
            listResult.sortBy { it.time }
        }
        // A step 0 entry prints as "Connected"; any other step shows its parse time and size.
        return listResult.map {
            "${formatter.format(it.time)}\n" + if (it.stepNumber == 0) "Connected" else "stepId=${it.stepNumber}, parseTime=${it.parseTime} ms, size=${it.size} bytes"
        }
    }

    fun logTimer(log: String) {
        timerLogsStore.add(log)
    }

    fun getTimerLogs(): List<String> = timerLogsStore

    fun logRequest(request: String, key: String) {
        synchronized(inAndOutLogsStore) {
            // The key is kept both as a field for matching and as the first line of the request
            // text; the empty response marks the request as unanswered.
            inAndOutLogsStore.add(InAndOut(key, "$key\nВремя запроса:${formatterMilliseconds.format(LocalDateTime.now())}\n" + request, ""))
        }
    }

    fun logResponse(response: String, responsesKeys: List<String>, key: String) {
        synchronized(inAndOutLogsStore) {
            // Matches the newest entry whose key equals key or appears in responsesKeys; with no
            // match the response is dropped. A second response for the same entry is appended
            // after the first, each with its own time line.
            inAndOutLogsStore.lastOrNull { responsesKeys.contains(it.key) || key == it.key }
                ?.also { inAndOut: InAndOut ->
                    inAndOut.response =
                        "${inAndOut.response}\nВремя ответа:${formatterMilliseconds.format(LocalDateTime.now())}\n" + response
                }
        }
    }

    /**
     * Requests that never received a response keep an empty response and are left out. The filter
     * runs under the lock that logRequest and logResponse take.
     */
    fun getInAndOutLogs() = synchronized(inAndOutLogsStore) { inAndOutLogsStore.filter { it.response.isNotEmpty() } }

    fun logDailyFreeBet(request: String, params: String, response: String) {
        dailyFreeBetLogsStore.add(DailyFreeBetLog(request, params, response))
    }

    /**
     * Same filtering as getInAndOutLogs, but without a lock.
     */
    fun getDailyFreeBetLogs() = dailyFreeBetLogsStore.filter { it.response.isNotEmpty() }

    /**
     * Each byte becomes two lowercase hex digits, so a byte of -1 gives "ff" and 10 gives "0a".
     */
    private fun ByteArray.toHex(): String =
        joinToString(separator = "") { byte -> "%02x".format(byte) }

    /**
     * As a member extension it can only be called inside LogsUtils or within a with(LogsUtils)
     * scope.
     */
    fun ByteBuffer.printByteBufferToHex(stepId: Int) {
        // array() returns the whole backing array, ignoring position and limit, and throws for
        // buffers without an accessible array.
        val bytes = array()!!
        log("$stepId byteBufferHex: ${bytes.toHex()}")
    }

    class Bet(val linesCount: Int, val betId: Int)

    class StepInfo(var parseTime: Long, var stepNumber: Int, var size: Int, var time: LocalDateTime?)

    class DailyFreeBetLog(var request: String, var params: String, var response: String)

    class InAndOut(val key: String, var request: String, var response: String)
}
