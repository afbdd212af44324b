/*
 * Turns a sequence of emulation commands into a linked chain of events and runs it from its head.
 * For each command, it first enables or disables the socket client's parser for the command's
 * numeric type. It then builds an event for that command and appends it after the previous one:
 * decoded params for 75, 1366 and 1367, a fixed delay, or an empty event otherwise. A head empty
 * event is kept so the chain can be started once all links are set. The two public methods share
 * this logic and differ only in whether the commands arrive inside EmulateData or as a plain list.
 */
package biz.cylevik.winline.data.network.emulation.base

import biz.cylevik.base.extension.safetyToInt
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse
import biz.cylevik.winline.data.network.responses.promotions.BonusesHistoryResponse
import biz.cylevik.winline.data.network.responses.promotions.PromotionsMyBonusesResponse
import kotlin.math.absoluteValue

class EmulationRepository(
    private val socketClient: WebSocketClient
) {

    fun handleEmulation(emulateData: EmulateData) {
        // Returns before any parser toggle or event is built when the client holds no socket.
        val webSocket = socketClient.webSocket ?: return

        // начальная точка всех событий, далее цепочка обратится в том же порядке чтобы выполнить нужные действия
        // ТАКЖЕ это нужно для того, чтобы делэй выполнялся сразу после отправки команды
        val entryPoint = EmptyPushEvent()
        var nextPoint: EmulationHandlerInterfaceImpl = entryPoint

        emulateData.commands.forEach { command ->
            val type = command.type.safetyToInt(to = 0).toShort()
            // Negates the type when the parser is to be disabled; e.g. "75" with the flag set
            // gives -75, which the event receives as its type.
            val absIdOfParserOperation = (if (command.isNeedDisableParser) type * -1 else type).toShort()
            // Takes the absolute value back so the parser id is positive: for -75 this calls
            // disableParser(75), otherwise enableParser(75).
            setAvailabilityParser(id = absIdOfParserOperation.toInt().absoluteValue.toShort(), command.isNeedDisableParser)

            // Matches on the raw string, so "delay" yields a 20 000 delay event, and any unlisted
            // type yields an empty event that still keeps its place in the chain.
            val nextEvent: EmulationHandlerInterfaceImpl =
                when (command.type) {
                    "75" -> command.paramsAsEvent<FreebetsResponse>(type = absIdOfParserOperation, webSocket = webSocket)
                    "1366" -> command.paramsAsEvent<PromotionsMyBonusesResponse>(type = absIdOfParserOperation, webSocket = webSocket)
                    "1367" -> command.paramsAsEvent<BonusesHistoryResponse>(type = absIdOfParserOperation, webSocket = webSocket)
                    "delay" -> DelayEvent(delay = 20_000)
                    else -> EmptyPushEvent()
                }

            // Links the new event after the current tail and then makes it the tail, so events
            // keep the commands' order.
            nextPoint.setNext(nextEvent)
            nextPoint = nextEvent
        }

        // Starts the chain only after every link is set; with no commands, only the head event
        // runs.
        entryPoint.handle()
    }

    fun handleEmulationList(emulateData: List<EmulateCommand>) {
        val webSocket = socketClient.webSocket ?: return

        // начальная точка всех событий, далее цепочка обратится в том же порядке чтобы выполнить нужные действия
        // ТАКЖЕ это нужно для того, чтобы делэй выполнялся сразу после отправки команды
        val entryPoint = EmptyPushEvent()
        var nextPoint: EmulationHandlerInterfaceImpl = entryPoint

        emulateData.forEach { command ->
            val type = command.type.safetyToInt(to = 0).toShort()
            val absIdOfParserOperation = (if (command.isNeedDisableParser) type * -1 else type).toShort()
            // Same sign handling as in handleEmulation: the id passed to the socket client is the
            // absolute value.
            setAvailabilityParser(id = absIdOfParserOperation.toInt().absoluteValue.toShort(), command.isNeedDisableParser)

            val nextEvent: EmulationHandlerInterfaceImpl =
                when (command.type) {
                    "75" -> command.paramsAsEvent<FreebetsResponse>(type = absIdOfParserOperation, webSocket = webSocket)
                    "1366" -> command.paramsAsEvent<PromotionsMyBonusesResponse>(type = absIdOfParserOperation, webSocket = webSocket)
                    "1367" -> command.paramsAsEvent<BonusesHistoryResponse>(type = absIdOfParserOperation, webSocket = webSocket)
                    "delay" -> DelayEvent(delay = 20_000)
                    else -> EmptyPushEvent()
                }

            nextPoint.setNext(nextEvent)
            nextPoint = nextEvent
        }

        entryPoint.handle()
    }

    /**
     * Если isNeedDisableParser - отменяем доступность парсера, иначе включаем
     * */
    private fun setAvailabilityParser(id: Short, isNeedDisableParser: Boolean) =
        if (isNeedDisableParser) socketClient.disableParser(id) else socketClient.enableParser(id)
}
