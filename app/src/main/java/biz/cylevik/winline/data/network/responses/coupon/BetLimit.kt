/*
 * Limits for one coupon line: the maximum stake and the maximum payout for that line id.
 */
package biz.cylevik.winline.data.network.responses.coupon

class BetLimit {

    var lineId: Int = 0
    var maxPayout: Double = 0.0
    var maxBet: Double = 0.0

    override fun toString(): String {
        return "lineId = $lineId maxBet = $maxBet maxPayout = $maxPayout"
    }
}
