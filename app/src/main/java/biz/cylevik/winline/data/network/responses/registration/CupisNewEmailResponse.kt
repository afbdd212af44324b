/*
 * Carries a new email reply: an integer status and the currentCupisStatus value.
 */
package biz.cylevik.winline.data.network.responses.registration

class CupisNewEmailResponse(
    val status: Int,
    val currentCupisStatus: Int
)
