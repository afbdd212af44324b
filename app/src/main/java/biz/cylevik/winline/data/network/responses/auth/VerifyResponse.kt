/*
 * Wraps a verify status byte; only zero counts as success, which ofSuccess builds.
 */
package biz.cylevik.winline.data.network.responses.auth

class VerifyResponse(val status: Byte) {

    companion object {

        private const val SUCCESS_STATUS: Byte = 0

        fun ofSuccess() = VerifyResponse(SUCCESS_STATUS)
    }

    fun isSuccess(): Boolean {
        return status == SUCCESS_STATUS
    }
}
