/*
 * Holds one coupon submission and packs it into bytes: toByteArray writes each field through
 * ByteArraySerializer in a fixed order, so the order of the add calls is the byte layout the
 * reader must expect.
 */
package biz.cylevik.winline.domain.coupon.models

import biz.cylevik.winline.data.network.ByteArraySerializer

data class CouponRequest(
    val requestType: Byte,
    val betSource: Byte,
    val betsCount: Byte,
    val bets: List<Bet>,
    val betType: BetType,
    val isApplyKoefChangesEnabled: Boolean,
    val totalSum: Double,
    val countExpressOfSystem: Byte,
    val amountType: Byte,
    val freeBetId: Int?
) {
    fun toByteArray(): ByteArray {
        // A Boolean is sent as one byte, 1 for true and 0 for false.
        val isApplyKoefChangesEnabledByte: Byte = if (isApplyKoefChangesEnabled) 1 else 0
        val serializer = ByteArraySerializer()
            .addByte(requestType)
            .addByte(betSource)
            .addByte(betsCount)
            .addList(bets)
            .addByte(betType.value)
            .addByte(isApplyKoefChangesEnabledByte)
            .addDouble(totalSum)
            .addByte(countExpressOfSystem)
            .addByte(amountType)
        // the free bet id is only sent for amount type 4
        if (amountType == 4.toByte()) {
            // Callers must set freeBetId whenever amountType is 4, since the !! throws if it is
            // null.
            serializer.addInt(freeBetId!!)
        }
        return serializer.toByteArray()
    }
}
