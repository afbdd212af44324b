/*
 * Holds a verify status and id; the defaults are NO_INFO and an empty id.
 */
package biz.cylevik.winline.domain.auth.verify

data class VerifyState(
   val verifyStatus: VerifyStatus = VerifyStatus.NO_INFO,
   val verifyId: String = ""
)
