/*
 * Wraps one string payload in a read-only field.
 */
package biz.cylevik.winline.data.network.responses.coupon

class SoldBetResultTest(
    val data: String
)
