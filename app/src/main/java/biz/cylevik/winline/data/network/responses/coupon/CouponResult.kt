/*
 * Collects the bet and line results of a coupon reply, plus an optional balance update.
 */
package biz.cylevik.winline.data.network.responses.coupon

import biz.cylevik.winline.domain.profile.Balance

class CouponResult {
    val bets = mutableListOf<CouponBetResult>()
    val lines = mutableListOf<CouponLineResult>()
    var balance: Balance.CouponUpdate? = null
}
