/*
 * Holds express bonus settings, which default to no express-of-day data, disabled, a zero minimum
 * coefficient and no percents.
 */
package biz.cylevik.winline.data.network.responses.coupon

import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.models.ExpressOfDayData

class ExpressBonusResponse {
    var expressOfDayData: ExpressOfDayData? = null
    var isExpressBonusEnabled = false

    var minKoef = 0.0

    var percents = listOf<Int>()
}
