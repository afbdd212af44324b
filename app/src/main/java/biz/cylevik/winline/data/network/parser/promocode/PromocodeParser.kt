/*
 * Decodes the server's reply to a promo-code request from a ByteBuffer and publishes a
 * PromoCodeResultResponse on the RxBus. The first byte is a state code, and
 * PromoCodeResultState.parse on it picks which payload follows. A FREE_BET state is followed by
 * freebet records read until the buffer is empty. A DEPOSIT state is followed by one deposit
 * record and then one balance record. Every other state carries no payload. The freebet holder is
 * always built and sent, even when empty, and it is logged just before the result goes out.
 */
package biz.cylevik.winline.data.network.parser.promocode

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.freebet.FreebetResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultBalance
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultDeposit
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultResponse
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultState
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class PromocodeParser(
    rxBus: RxBus<Any>
) : StepParser(rxBus) {

    /**
     * Returns the same value as the companion stepId, so the two must be kept equal.
     */
    override fun getStepId(): Int {
        return 1314
    }

    override fun parse(byteBuffer: ByteBuffer) {

        val freebets = FreebetsResponse()
        val state = byteBuffer.byte_()
        freebets.state = state

        var promoCodeResultDeposit: PromoCodeResultDeposit? = null
        var promoCodeResultBalance: PromoCodeResultBalance? = null

        val promoCodeResultState = PromoCodeResultState.parse(state.toInt())

        when (promoCodeResultState) {
            PromoCodeResultState.FREE_BET -> {
                // The freebet list has no count prefix, so records are read until the buffer is
                // exhausted. Each record is a 29-byte fixed part plus a string, and a partial
                // record at the end makes a relative get throw BufferUnderflowException.
                while (byteBuffer.hasRemaining()) {
                    val freebet = FreebetResponse().apply {
                        id = byteBuffer.int
                        sum = byteBuffer.double
                        minCoef = byteBuffer.double
                        source = byteBuffer.string()
                        startedAt = byteBuffer.int
                        endedAt = byteBuffer.int
                        type = byteBuffer.byte_()
                    }
                    freebets.list.add(freebet)
                }
            }
            PromoCodeResultState.DEPOSIT -> {
                // Kotlin evaluates named arguments in the order they are written, so this order is
                // the wire order: sum, date, then text.
                promoCodeResultDeposit = PromoCodeResultDeposit(
                    sum = byteBuffer.int,
                    date = byteBuffer.int,
                    text = byteBuffer.string()
                )
                // The balance follows the deposit directly. The version is read as an unsigned
                // short, so 0xFFFF gives 65535, and inputsCount arrives as an int widened to
                // Double.
                promoCodeResultBalance = PromoCodeResultBalance(
                    version = byteBuffer.short.toUnsignedInt(),
                    inGameValue = byteBuffer.double,
                    totalValue = byteBuffer.double,
                    bonuses = byteBuffer.int,
                    inputsCount = byteBuffer.int.toDouble()
                )
            }
            else -> {}
        }

        // The raw state int is passed alongside the parsed enum, so callers still see the exact
        // code when it maps to no known case.
        val result = PromoCodeResultResponse(
            promoCodeResultState,
            freebets,
            promoCodeResultBalance,
            promoCodeResultDeposit,
            state.toInt()
        )
        // Only the state and freebets are logged, so a deposit or balance payload does not appear
        // in the log.
        logStep(freebets)

        rxBus.send(result)
    }

    /**
     * Maps states 0–2 to fixed labels and any other value to a fallback label. It prints each
     * freebet's fields, or "empty" when the list is empty.
     */
    private fun logStep(freebetsResponse: FreebetsResponse) {
        LogsUtils.log(
            """
            ${getStepId()} step
            getpromo
            
            state - ${
                when (freebetsResponse.state.toInt()) {
                    0 -> "успешно применён"
                    1 -> "кода не существует"
                    2 -> "закончилось количество попыток"
                    else -> "неизвестное состояние"
                }
            }
            freebets - ${
                if (freebetsResponse.list.isEmpty()) "empty" else freebetsResponse.list.joinToString { "(id - ${it.id}, sum - ${it.sum}, minCoef - ${it.minCoef}, source - ${it.source}, startedAt - ${it.startedAt}, endedAt - ${it.endedAt}, type - ${it.type.toInt()})" }
            }
            """.trimIndent()
        )
    }

    companion object {
        const val stepId = 1314
    }
}
