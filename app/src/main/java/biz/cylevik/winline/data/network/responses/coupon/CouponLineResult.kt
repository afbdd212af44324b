/*
 * Holds a coupon line's result: its id, coefficient and clear score.
 */
package biz.cylevik.winline.data.network.responses.coupon

class CouponLineResult {
    var id: UInt = 0u
    var koef = 0.0
    var clearScore = ""

    override fun toString(): String {
        return "id = $id, koef = $koef, clearScore = $clearScore"
    }
}
