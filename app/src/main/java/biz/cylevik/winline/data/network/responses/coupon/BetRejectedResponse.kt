/*
 * Carries the id of a bet that was rejected.
 */
package biz.cylevik.winline.data.network.responses.coupon

class BetRejectedResponse(
    val betId: UInt
)
