/*
 * Coupons as lists of selected events, plus a no-connection flag.
 */
package biz.cylevik.winline.data.network.responses.x5

import biz.cylevik.winline.domain.x5.X5Tour

class X50BestCouponsResponse(
    val coupons: List<List<X5Tour.UserSelectedEvents>>,
    val isNoConnectionResponse: Boolean
)
