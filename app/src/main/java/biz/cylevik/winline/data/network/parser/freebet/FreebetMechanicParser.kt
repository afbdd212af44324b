/*
 * Decodes a freebet-mechanic step message. One unsigned byte selects the mechanic, and each branch
 * then reads that mechanic's fields from the same ByteBuffer in wire order into a
 * FreebetMechanicResponse subtype. Every read advances the buffer, so the buffer must be
 * positioned at the mechanic byte on entry. The result is logged with the step id and published on
 * the RxBus inherited from StepParser; nothing is returned.
 */
package biz.cylevik.winline.data.network.parser.freebet

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.base.extension.toUnsignedLong
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.freebet_deposit.FreebetDepositOfferParser
import biz.cylevik.winline.data.network.responses.freebet.FreebetBalanceUpdate
import biz.cylevik.winline.data.network.responses.freebet.FreebetMechanicResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetResponse
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class FreebetMechanicParser(rxBus: RxBus<Any>): StepParser(rxBus) {

    /**
     * The step id lives in the companion so it can be read without an instance; the override below
     * returns the same 1347.
     */
    companion object {
        private val stepId = 1347
        fun getStepId(): Int = stepId
    }

    /**
     * Created once per parser and reused for every type-12 message; it reads from whichever buffer
     * it is given.
     */
    val freebetDepositOfferParser : FreebetDepositOfferParser = FreebetDepositOfferParser()

    override fun getStepId(): Int {
        return Companion.getStepId()
    }

    override fun parse(byteBuffer: ByteBuffer) {

        // Converting to unsigned means a wire byte of 0xFF yields 255, not -1, so such values fall
        // through to the else branch.
        val mechanicType = byteBuffer.byte_().toUnsignedInt()
        var response = when(mechanicType) {
            1 -> FreebetMechanicResponse.BetNotLose(
                mechanic = mechanicType,
                maxSumReturn = byteBuffer.getInt()
            )
            2 -> FreebetMechanicResponse.BallMultiplier(
                mechanic = mechanicType,
                multiplier = byteBuffer.getInt()
            )
            8 -> FreebetMechanicResponse.PercentDeposit(
                mechanic = mechanicType,
                percent = byteBuffer.getInt()
            )
            // Field order must match the wire exactly, since each read advances the buffer: bonus
            // sum, bonus date, comment string, then the balance block.
            13 -> FreebetMechanicResponse.RealBonus(
                mechanic = mechanicType,
                sumBonus = byteBuffer.getInt(),
                dateBonus = byteBuffer.int.toUnsignedLong(),
                comment = byteBuffer.string(),
                freebetBalanceUpdate = FreebetBalanceUpdate(
                    version = byteBuffer.short.toUnsignedInt(),
                    inGameValue = byteBuffer.double,
                    totalValue = byteBuffer.double,
                    bonuses = byteBuffer.int,
                    // the inputs count is sent as an int
                    inputsCount = byteBuffer.int.toDouble()
                )
            )
            // Type 11 carries a full freebet record with the same layout FreebetParser reads in
            // its loop: an int id, two doubles, a string, two ints and a byte.
            11 -> FreebetMechanicResponse.Freebet(
                mechanic = mechanicType,
                freebetResponse = FreebetResponse().apply {
                    id = byteBuffer.int
                    sum = byteBuffer.double
                    minCoef = byteBuffer.double
                    source = byteBuffer.string()
                    startedAt = byteBuffer.int
                    endedAt =  byteBuffer.int
                    type = byteBuffer.byte_()
                }
            )
            // The offer parser continues from the current buffer position, so its bytes must
            // follow the mechanic byte directly.
            12 -> {
                val offer = freebetDepositOfferParser.parse(byteBuffer)
                FreebetMechanicResponse.FreebetDepositOffer(mechanicType,offer)
            }
            else -> FreebetMechanicResponse.Default(
                mechanicType
            )
        }

        // An unrecognised mechanic arrives here as Default after reading only the type byte, so
        // any payload behind it stays in the buffer.
        LogsUtils.log("$stepId step mechanic:$mechanicType ")
        rxBus.send(response)
    }
}
