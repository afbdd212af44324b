/*
 * Carries a re-init reply with a status and an optional stateCupis, and derives success from the
 * status.
 */
package biz.cylevik.winline.data.network.responses.registration

class CupisReInitResponse(
    val status: Int,
    val stateCupis: Int?
) {
    /**
     * Computed on each read: a status of 0 gives true, and any other value, such as 1, gives
     * false.
     */
    val isSuccess get() = status == 0
}
