/*
 * Signals from bet history loading: either a batch of items, or the end of the data.
 */
package biz.cylevik.winline.data.network.responses.coupon

sealed class BetHistoryEvents {

    class DataReceived(val items: List<BetHistory>) : BetHistoryEvents()

    class EndDataReceived : BetHistoryEvents()

}
