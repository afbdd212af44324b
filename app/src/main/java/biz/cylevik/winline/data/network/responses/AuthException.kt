/*
 * Unchecked authentication error holding a numeric code and a timeout flag, with boolean getters
 * that each test the code against one value.
 */
package biz.cylevik.winline.data.network.responses

import biz.cylevik.winline.data.network.responses.auth.ProfileResponse

class AuthException(val code: Int, val isTimeout: Boolean) : RuntimeException() {
    /**
     * 9 and 6 are plain literals, while the getters below take their values from
     * ProfileResponse.Status via toInt, so they follow that type's values.
     */
    val isComClient get() = code == 9
    val isBlockedClient get() = code == 6
    val needVerify get() = code == ProfileResponse.Status.UserIsEvil.value.toInt()
    val isNeedAcceptLicence get() = code == ProfileResponse.Status.NeedAcceptLicence.value.toInt()
    val isBlockedUserByFixingMatches get() = code == ProfileResponse.Status.UserIsNegotiant.value.toInt()
    val isSelfBlockingAccount get() = code == ProfileResponse.Status.UserSelfBlocked.value.toInt()
    val isServer1ErrorTryLater get() = code == ProfileResponse.Status.ErrorServer1.value.toInt()
    val isServer2ErrorTryLater get() = code == ProfileResponse.Status.ErrorServer2.value.toInt()
    val isErrorParserIsEmpty get() = code == ProfileResponse.Status.ErrorParserIsEmpty.value.toInt()
    val isErrorReadParser get() = code == ProfileResponse.Status.ErrorParserRead.value.toInt()

}
