/*
 * Response with a status byte and a login, copied one-to-one into the domain CheckSmsCode by
 * toModel.
 */
package biz.cylevik.winline.data.network.responses.auth

import biz.cylevik.winline.domain.auth.CheckSmsCode

class CheckSmsCodeResponse(
    val status: Byte,
    val login: String
) {
    fun toModel(): CheckSmsCode {
        return CheckSmsCode(status, login)
    }
}
