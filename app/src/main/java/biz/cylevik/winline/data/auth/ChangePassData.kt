/*
 * Packs the password-change request into bytes with ByteArraySerializer; the write order smsCode,
 * password, phone, bdate differs from the constructor order.
 */
package biz.cylevik.winline.data.auth

import biz.cylevik.winline.data.network.ByteArraySerializer

data class ChangePassData(
    val password: String,
    val smsCode: Int,
    val phone: Long,
    val bdate: Double
){

    fun toByteArray(): ByteArray = ByteArraySerializer()
            .addInt(smsCode)
            .addString(password)
            .addLong(phone)
            .addDouble(bdate)
            .toByteArray()

}
