/*
 * Wraps the list of bet history items returned by the server.
 */
package biz.cylevik.winline.data.network.responses.coupon

class BetHistoryList(
    val items: List<BetHistory>
)
