/*
 * Holds one login request's credentials and device and app details, and turns them into bytes by
 * appending every field to a ByteArraySerializer chain in declared order.
 */
package biz.cylevik.winline.data.auth

import biz.cylevik.winline.data.network.ByteArraySerializer

/**
 * The flag fields are Bytes, so each goes through addByte; minutesOffset alone goes through
 * addInt.
 */
internal data class AuthData(
    val minutesOffset: Int,
    val authType: Byte,
    val ip: String,
    val login: String,
    val password: String,
    val appsflyerId: String,
    val advertisingId: String,
    val deviceHash: String,
    val osVersion: String,
    val appVersion: String,
    val isLicenceAccepted: Byte,
    val isHacked: Byte,
    val isEmulator: Byte,
    val isRoot: Byte,
    val compatibility: Byte,
    val signatureHash: String,
    val badApps: String,
    val packageNameHash: String,
    val deviceTokenChecker: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val marketType: String
) {

    /**
     * The call order fixes the byte layout, so moving, adding or dropping a call shifts every
     * later field for whatever reads this array.
     */
    fun toByteArray(): ByteArray {
        // Each call builds a new serializer, so repeated calls start from empty.
        return ByteArraySerializer()
            .addInt(minutesOffset)
            .addByte(authType)
            .addString(ip)
            .addString(login)
            .addString(password)
            .addString(appsflyerId)
            .addString(advertisingId)
            .addString(deviceHash)
            .addString(osVersion)
            .addString(appVersion)
            .addByte(isLicenceAccepted)
            .addByte(isHacked)
            .addByte(isEmulator)
            .addByte(isRoot)
            .addByte(compatibility)
            .addString(signatureHash)
            .addString(badApps)
            .addString(packageNameHash)
            .addString(deviceTokenChecker)
            .addString(deviceManufacturer)
            .addString(deviceModel)
            .addString(marketType)
            .toByteArray()
    }
}
