/*
 * Carries a status byte and a showingBirthday byte, copied unchanged into the domain RestorePass
 * by toModel.
 */
package biz.cylevik.winline.data.network.responses.auth

import biz.cylevik.winline.domain.auth.RestorePass

class RestorePassResponse(
    val status: Byte,
    val showingBirthday: Byte
) {
    fun toModel(): RestorePass {
        return RestorePass(status, showingBirthday)
    }
}
