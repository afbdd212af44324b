/*
 * Carries a call request reply: a Byte status and a state that may be null.
 */
package biz.cylevik.winline.data.network.responses.registration

class CallRequestResponse(
    val status: Byte,
    val state: Int?
)
