/*
 * Turns a placed bet's line, event, outcome, coefficient and sum into bytes in a fixed field
 * order.
 */
package biz.cylevik.winline.domain.coupon.models

import biz.cylevik.winline.data.network.ByteArraySerializable
import biz.cylevik.winline.data.network.ByteArraySerializer

data class Bet(
    val lineId: Int,
    
    val eventId: Int,
    val lineType: Short,
    val eventType: Byte,
    val numberOutcome: Byte,
    val koef: Double,
    val sum: Double

): ByteArraySerializable {

    /**
     * Writes the fields in declaration order: two ints, a short, two bytes, then two doubles. Any
     * reader of these bytes must use the same order and widths.
     */
    override fun toByteArray(): ByteArray {
        return ByteArraySerializer()
            .addInt(lineId)
            .addInt(eventId)
            .addShort(lineType)
            .addByte(eventType)
            .addByte(numberOutcome)
            .addDouble(koef)
            .addDouble(sum)
            .toByteArray()
    }
}
