/*
 * Wraps the list of coupon bet results returned by the server.
 */
package biz.cylevik.winline.data.network.responses.coupon

class CouponListBetResult(
    val list : List<CouponBetResult>
)
