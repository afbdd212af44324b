/*
 * Carries a birthday change reply: an integer status and a separate stateCUPIS value.
 */
package biz.cylevik.winline.data.network.responses.registration

class CupisChangeBirthdayResponse(
    val status: Int,
    val stateCUPIS: Int
)
