/*
 * Carries an SMS request reply: an integer status and a stateCupis that may be null.
 */
package biz.cylevik.winline.data.network.responses.registration

class CupisSmsRequestResponse(
    val status: Int,
    val stateCupis: Int?
)
