/*
 * Signals in-game bet history loading: a batch of items, or end of data.
 */
package biz.cylevik.winline.data.network.responses.coupon

sealed class BetsInGameEvents {
    class DataReceived(
        val items: List<BetHistory>
    ) : BetsInGameEvents()

    class EndDataReceived : BetsInGameEvents()
}
