/*
 * Decodes the step 1304 reply (a module id, a user id and a counted list of product titles with
 * their counts) and posts one StoreItemsResponse on the bus.
 */
package biz.cylevik.winline.data.network.parser.favourite_team

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.favourite_team.StoreItemsResponse
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProduct
import java.nio.ByteBuffer

class StoreItemsParser(
    rxBus: RxBus<Any>
) : StepParser(rxBus) {

    override fun getStepId(): Int = 1304

    override fun parse(byteBuffer: ByteBuffer) {

        val module = byteBuffer.int
        val userId = byteBuffer.int
        val itemsCount = byteBuffer.int
        val products = ArrayList<StoreProduct>()
        // A zero or negative count runs no iterations and sends an empty list; each product is a
        // string followed by its int count.
        repeat(itemsCount) {
            val title = byteBuffer.string()
            val count = byteBuffer.int
            products.add(StoreProduct(title, count))
        }

        val response = StoreItemsResponse(module, userId, products)
        rxBus.send(response)
    }
}
