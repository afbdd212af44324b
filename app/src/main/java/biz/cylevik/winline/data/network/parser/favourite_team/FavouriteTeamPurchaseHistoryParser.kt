/*
 * Decodes step 1313 as a run of purchase records with no count field and sends them together in a
 * StorePurchaseHistoryResponse.
 */
package biz.cylevik.winline.data.network.parser.favourite_team

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.favourite_team.PurchasedProduct
import biz.cylevik.winline.data.network.responses.favourite_team.StorePurchaseHistoryResponse
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.nio.ByteBuffer

class FavouriteTeamPurchaseHistoryParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1313

    override fun parse(byteBuffer: ByteBuffer) {
        val newPurchase = mutableListOf<PurchasedProduct>()

        // Records are read until no bytes remain, so an empty buffer yields an empty list. Because
        // there is no count, every record must be complete.
        while (byteBuffer.hasRemaining()) {
            newPurchase.add(
                PurchasedProduct(
                    code = byteBuffer.string(),
                    article = byteBuffer.string(),
                    date = DateTimeController.parseLocal(byteBuffer.int),
                    price = byteBuffer.int,
                    superId = byteBuffer.int,
                    name = byteBuffer.string(),
                )
            )
        }

        rxBus.send(
            StorePurchaseHistoryResponse(
                purchasedProducts = newPurchase
            )
        )
    }
}
