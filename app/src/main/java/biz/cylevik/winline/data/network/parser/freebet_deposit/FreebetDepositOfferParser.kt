/*
 * Decodes the common freebet-deposit offer layout: one unsigned participation byte, followed by
 * three 4-byte ints only when the type is 1 or 2. Both the step 89 and step 92 parsers delegate
 * here.
 */
package biz.cylevik.winline.data.network.parser.freebet_deposit

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.domain.profile.ExtendedProfile
import java.nio.ByteBuffer

class FreebetDepositOfferParser : BaseParser<ExtendedProfile.FreebetDepositOffer> {
    override fun parse(byteBuffer: ByteBuffer): ExtendedProfile.FreebetDepositOffer {
        val typeParticipation = byteBuffer.byte_().toUnsignedInt()
        var bonusAmount = 0
        var fromRate = 0
        var codeExpirationTime = 0

        // For any other type nothing more is read and the three amounts stay 0; for example, type
        // 0 consumes exactly one byte, while type 1 consumes thirteen.
        if (typeParticipation == 1 || typeParticipation == 2) {
            bonusAmount = byteBuffer.int
            fromRate = byteBuffer.int
            codeExpirationTime = byteBuffer.int
        }

        // The offer is always marked actual, whatever the participation type.
        return ExtendedProfile.FreebetDepositOffer(
            isActual = true,
            typeParticipation = TypeParticipation.parse(typeParticipation),
            freebetSum = bonusAmount,
            minDepositAmount = fromRate,
            promotionEndTime = codeExpirationTime
        )
    }
}
