/*
 * Packs the SMS-code check request into bytes with ByteArraySerializer, writing smsCode, then
 * phone, then bdate in that fixed order.
 */
package biz.cylevik.winline.data.auth

import biz.cylevik.winline.data.network.ByteArraySerializer

data class CheckSmsCodeData(
    val smsCode: Int,
    val phone: Long,
    val bdate: Double
){
    fun toByteArray(): ByteArray = ByteArraySerializer()
            .addInt(smsCode)
            .addLong(phone)
            .addDouble(bdate)
            .toByteArray()
}
