/*
 * A limit error for one line: error type, line id and maximum bet.
 */
package biz.cylevik.winline.data.network.responses.coupon

class ErrorLimit {
    var type = 0.toByte()
    var lineId = 0
    var maxBet = 0.0

    override fun toString(): String {
        return "type = $type lineId = $lineId maxBet = $maxBet"
    }
}
