/*
 * Carries a call request update reply, where both status and state are non-null integers.
 */
package biz.cylevik.winline.data.network.responses.registration

class CallRequestUpdateResponse(
    val status: Int,
    val state: Int
)
