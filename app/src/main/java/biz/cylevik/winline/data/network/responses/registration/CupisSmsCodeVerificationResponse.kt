/*
 * Carries an SMS code check reply: an integer status and a stateCupis that may be null.
 */
package biz.cylevik.winline.data.network.responses.registration

class CupisSmsCodeVerificationResponse(
    val status: Int,
    val stateCupis: Int?
)
