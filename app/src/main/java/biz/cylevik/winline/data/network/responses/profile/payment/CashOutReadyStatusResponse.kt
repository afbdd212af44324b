/*
 * Wraps the single status byte of a cash-out ready check.
 */
package biz.cylevik.winline.data.network.responses.profile.payment

class CashOutReadyStatusResponse(
    val status: Byte
)
