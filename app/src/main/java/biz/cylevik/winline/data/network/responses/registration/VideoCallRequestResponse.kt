/*
 * Carries a video call request reply: an integer status and an integer promotionStatus.
 */
package biz.cylevik.winline.data.network.responses.registration

class VideoCallRequestResponse(
    val status: Int,
    val promotionStatus: Int
)
