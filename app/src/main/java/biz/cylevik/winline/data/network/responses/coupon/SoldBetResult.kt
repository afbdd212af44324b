package biz.cylevik.winline.data.network.responses.coupon

import biz.cylevik.winline.data.coupon.models.SoldBetLine
import biz.cylevik.winline.data.coupon.models.SoldBetSample
import java.util.LinkedList

/**
 * Reply to a bet buy-out (steps 1317 and 1346). State 0 is a completed sale with the new balance;
 * states 1 to 4 carry no body; any other state offers a new sum in [buyValue] together with the
 * lines and samples to recompute it from.
 */
class SoldBetResult {
    var state: UInt = 0u
    var buyValue: Int = 0
    var betValue: Int = 0
    var balanceVersion: Int = 0
    var inGameValue: Double = 0.0
    var balanceSum: Double = 0.0
    var bonuses: Int = 0
    var soldBetLines: List<SoldBetLine> = LinkedList()
    var samples: List<SoldBetSample> = LinkedList()

    val isSuccessful: Boolean
        get() = state == STATE_SUCCESS

    /** The sale is closed for now; the client works out from the samples when to offer it again. */
    val isNeedCalculateTimeout: Boolean
        get() = state == STATE_TIMEOUT

    val isSoldOutBlocked: Boolean
        get() = state == STATE_BLOCKED

    /** Only the states that carry a body besides the success one offer a new sum. */
    val isSoldOutSumChanged: Boolean
        get() = state !in STATE_SUCCESS..STATE_LAST_WITHOUT_BODY

    companion object {
        const val STATE_SUCCESS = 0u
        const val STATE_TIMEOUT = 1u
        const val STATE_BLOCKED = 2u
        const val STATE_LAST_WITHOUT_BODY = 4u
    }
}
