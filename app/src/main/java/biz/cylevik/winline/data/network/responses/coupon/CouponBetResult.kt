package biz.cylevik.winline.data.network.responses.coupon

/**
 * Per-bet result in a coupon reply: bet id and payout.
 */
class CouponBetResult {
    var id: UInt = 0u
    var payout = 0.0

    override fun toString(): String {
        return "id = $id, payout = $payout"
    }
}
