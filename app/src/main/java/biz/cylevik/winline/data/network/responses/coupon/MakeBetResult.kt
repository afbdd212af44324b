/*
 * Holds the outcome of placing a bet as mutable fields plus per-line items, and derives error and
 * control flags from the status and item states. copyToOrdinarResult narrows a result to its first
 * item's line through copy.
 */
package biz.cylevik.winline.data.network.responses.coupon

import biz.cylevik.winline.data.coupon.models.SoldBetLine
import biz.cylevik.winline.data.coupon.models.SoldBetSample
import java.util.LinkedList

class MakeBetResult {

    var items: List<Item> = arrayListOf()
    var betId: UInt = 0u
    var bonuses = 0
    var balance = 0.0
    var createdAt = 0
    var maxWithdrawSum = .0
    var status = 0
    var fromStepId = 0
    var isNeedUpdateBalance = false
    var inGameValue = .0
    var balanceVersion = 0
    var betType = 0
    val soldBetLines = LinkedList<SoldBetLine>()
    val samples = LinkedList<SoldBetSample>()

    /**
     * A status other than STATUS_SUCCESS is always an error. On success, any item whose lineState
     * is not 1 still makes it an error, so states [1, 2] give true and an empty item list gives
     * false.
     */
    fun isError() = if (status == STATUS_SUCCESS) {
        items.any { it.lineState != 1 }
    } else true

    /**
     * Status 3 alone means control. Otherwise one item whose isControl byte equals 1 is enough.
     */
    fun isControl() = if (status == 3) {
        true
    } else {
        items.any { it.isControl.toInt() == 1 }
    }


    /**
     * betType, soldBetLines and samples are not set here, so the new result keeps their defaults.
     */
    fun copy(
        betId: UInt = this.betId,
        status: Int = this.status,
        items: List<Item> = this.items
    ) = MakeBetResult().also {
        it.balance = balance
        it.bonuses = bonuses
        it.betId = betId
        it.createdAt = createdAt
        it.maxWithdrawSum = maxWithdrawSum
        it.items = items
        it.status = status
        it.fromStepId = fromStepId
        it.isNeedUpdateBalance = isNeedUpdateBalance
        it.inGameValue = inGameValue
        it.balanceVersion = balanceVersion
    }

    override fun toString() = "betId = $betId, isError = ${isError()},  isControl = ${isControl()}"

    /**
     * With items on lineIds [5, 7, 5], the two line-5 items are kept, each copied, and the first
     * item's lineBetId and lineState become betId and status. With no items, this same instance is
     * returned.
     */
    fun copyToOrdinarResult() = items.firstOrNull()?.let {
        val localBetId = it.lineBetId
        val localState = it.lineState
        val mappedItems = items.filter { item -> item.lineId == it.lineId }.map(Item::copy).toMutableList()
        copy(localBetId, localState, mappedItems)
    } ?: this

    class Item {

        var id: UInt = 0u
        var lineId: Int = 0
        var lineBetId: UInt = 0u
        var koef = .0
        var winKoef = .0
        var score = ""
        var isControl: Byte = 0
        var eventId = 0
        var lineState = 0
        var maxBet = .0
        var maxPayout = .0

        fun copy() = Item().also {
            it.id = id
            it.lineId = lineId
            it.lineBetId = lineBetId
            it.koef = koef
            it.winKoef = winKoef
            it.score = score
            it.isControl = isControl
            it.eventId = eventId
            it.lineState = lineState
            it.maxBet = maxBet
            it.maxPayout = maxPayout
        }

        override fun toString() = "id = $id, lineId = $lineId lineBetId = $lineBetId, koef = $koef, lineState = $lineState"
    }

    companion object {
        const val STATUS_SUCCESS = 1
    }
}
