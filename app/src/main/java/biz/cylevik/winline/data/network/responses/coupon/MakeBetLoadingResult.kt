/*
 * Gives the number of seconds before the full bet response arrives.
 */
package biz.cylevik.winline.data.network.responses.coupon

class MakeBetLoadingResult(
    val secondsBeforeFullResponse: Int
)
