/*
 * Decodes the store purchase reply. A status byte decides whether a string and two ints follow,
 * and the result is logged and then sent as a BuyStoreProductResponse.
 */
package biz.cylevik.winline.data.network.parser.favourite_team

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.favourite_team.BuyStoreProductResponse
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class FavouriteTeamBuyProductParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = stepId
    override fun parse(byteBuffer: ByteBuffer) {
        val status = byteBuffer.byte_().toUnsignedInt()
        val newCurrency: String
        val newSum: Int
        val favTeamBonuses: Int

        // Only status 0 carries a payload. For any other status nothing more is read, and the
        // three values default to an empty string and zeros.
        if (status == 0) {
            newCurrency = byteBuffer.string()
            newSum = byteBuffer.int
            favTeamBonuses = byteBuffer.int
        } else {
            newCurrency = ""
            newSum = 0
            favTeamBonuses = 0
        }
        LogsUtils.log(
            """
            1311 step
            status=$status, favoriteTeamBonuses=$favTeamBonuses
        """.trimIndent()
        )
        // newCurrency fills promoCode and newSum fills countSpentBonuses; the mapping follows the
        // read order.
        rxBus.send(
            BuyStoreProductResponse(
                status = status,
                promoCode = newCurrency,
                countSpentBonuses = newSum,
                favoriteTeamBonuses = favTeamBonuses
            )
        )
    }

    companion object {
        const val stepId: Int = 0x51F
    }

}
