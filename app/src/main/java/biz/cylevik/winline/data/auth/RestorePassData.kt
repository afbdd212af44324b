/*
 * Packs the restore-password request into bytes with ByteArraySerializer: phone first, then bdate.
 */
package biz.cylevik.winline.data.auth

import biz.cylevik.winline.data.network.ByteArraySerializer

data class RestorePassData(
    val phone: Long,
    val bdate: Double
){

    fun toByteArray(): ByteArray = ByteArraySerializer()
            .addLong(phone)
            .addDouble(bdate)
            .toByteArray()

}
