/*
 * isError is true for every status byte except zero, for example 1 or -1.
 */
package biz.cylevik.winline.data.network.responses.auth

class TokenResponse(
    val status: Byte
) {
    val isError: Boolean
        get() = status != 0.toByte()
}
