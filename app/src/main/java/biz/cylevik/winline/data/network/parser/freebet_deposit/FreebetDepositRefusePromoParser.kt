/*
 * Decodes a step 91 reply whose layout depends on the leading participation byte. Types 1 and 2
 * carry the same three ints as the shared offer layout, type 4 carries a full freebet record, and
 * other types carry nothing further. A type 4 reply is published on the bus twice, first as a
 * one-item freebet list and then as the offer, so subscribers receive the list before the offer.
 */
package biz.cylevik.winline.data.network.parser.freebet_deposit

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.freebet.FreebetResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class FreebetDepositRefusePromoParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 91

    override fun parse(byteBuffer: ByteBuffer) {
        // Declared var because type 4 is rewritten before it is mapped to the participation enum.
        var typeParticipation = byteBuffer.byte_().toUnsignedInt()
        var bonusAmount = 0
        var fromRate = 0
        var codeExpirationTime = 0
        var freeBet: FreebetResponse? = null

        if (typeParticipation == 1 || typeParticipation == 2) {
            bonusAmount = byteBuffer.int
            fromRate = byteBuffer.int
            codeExpirationTime = byteBuffer.int
        } else if (typeParticipation == 4) {
            // a received freebet is reported as participation type 3
            typeParticipation = 3

            // The field order must match the wire: an int id, two doubles, a string, two ints and
            // a final byte, read back to back from the buffer.
            val id = byteBuffer.int
            val sum = byteBuffer.double
            val minCoef = byteBuffer.double
            val source = byteBuffer.string()
            val startedAt = byteBuffer.int

            val endedAt = byteBuffer.int
            val type = byteBuffer.byte_()
            freeBet = FreebetResponse()
            freeBet.id = id
            freeBet.sum = sum
            freeBet.minCoef = minCoef
            freeBet.source = source
            freeBet.startedAt = startedAt
            freeBet.endedAt = endedAt
            freeBet.type = type

            val freebetsResponse = FreebetsResponse().apply {
                list.add(freeBet)
            }

            rxBus.send(freebetsResponse)
        }

        // For type 4 the three offer amounts remain 0, because the freebet fields go only into the
        // freebet response.
        val freebetDepositOffer = ExtendedProfile.FreebetDepositOffer(
            isActual = true,
            typeParticipation = TypeParticipation.parse(typeParticipation),
            freebetSum = bonusAmount,
            minDepositAmount = fromRate,
            promotionEndTime = codeExpirationTime
        )

        LogsUtils.log("""
            ${getStepId()} step
            BONUS_BTN
            
            freebetDepositOffer - $freebetDepositOffer,
            freeBet = $freeBet
        """.trimIndent())

        rxBus.send(freebetDepositOffer)
    }
}
