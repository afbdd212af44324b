/*
 * Coupon limits for one bet type: per-line maximum stake and payout, error limits, an
 * express-of-system maximum bet and a state, all rendered by toString.
 */
package biz.cylevik.winline.data.network.responses.coupon

class BetLimits {

    var betType: Byte = 0
    var isFreeBet: Byte = 0
    val errorLimits: MutableList<ErrorLimit> = ArrayList()
    /**
     * This stored count is separate from the list, and nothing here keeps it equal to
     * errorLimits.size.
     */
    var errorLimitsCount: Byte = 0
    val limits: MutableList<BetLimit> = ArrayList()
    var linesCount: Byte = 0
    var expressOfSystemMaxBet: Double = 0.0
    var state: Int = 0

    override fun toString(): String {
        return "betType = $betType isFreeBet = $isFreeBet errorLimits = [${printErrorLimits()}] limits = [${printLimits()}]"
    }

    /**
     * Both printers append a comma and space after every item, leaving a trailing separator, and
     * return an empty string for an empty list.
     */
    private fun printErrorLimits(): String {
        val builder = StringBuilder()
        for (limit in errorLimits) {
            builder.append(limit.toString())
            builder.append(", ")
        }
        return builder.toString()
    }

    private fun printLimits(): String {
        val builder = StringBuilder()
        for (limit in limits) {
            builder.append(limit.toString())
            builder.append(", ")
        }
        return builder.toString()
    }
}
