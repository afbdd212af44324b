/*
 * Holds one placed bet with its lines, stake, payout and state, kept as small raw numbers, and
 * turns it into a BetHistoryViewModel. toViewModel looks up each line's sport, country, market,
 * event and special flag in caller-supplied maps. An optional BetSoldOutHelper may then fill in
 * sold-out data. Equality uses id and type, while the hash uses id alone.
 */
package biz.cylevik.winline.data.network.responses.coupon

import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.coupon.ingame.BetSoldOutHelper
import biz.cylevik.winline.presentation.coupon.ingame.SoldBetOption
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.math.BigDecimal

class BetHistory {

    var id: UInt = 0u
    var type: Byte = 0
    var eventsCountInSystem: Byte = 0 // для системы показываем количество событий, которые в ней есть
    var betValue: Double = 0.0
    var payoutValue: Double = 0.0
    var returnValue: Double = 0.0
    var state: Byte = 0 // 0 - in game

    var wasSoldOut: Byte = 0
    var inControl: Byte = 0
    var createdAt: Double = 0.0 // Дата принятия ставки

    var isCommon: Byte = 0
    var linesCount: Byte = 0
    var lines: MutableList<BetLine> = ArrayList()
    var bonusExpress: Double = 0.0

    /**
     * Only a raw state of zero counts as in game; every other value makes this false.
     */
    val isInGame: Boolean
        get() = state.toInt() == 0

    override fun toString(): String {
        return "id = $id type = $type eventsCountInSystem = $eventsCountInSystem betValue = $betValue payoutValue = $payoutValue returnValue = $returnValue data = [${printLines()}]"
    }

    /**
     * Appends a comma and space after every line, so the result ends with a separator and is empty
     * when there are no lines.
     */
    private fun printLines(): String {
        val builder = StringBuilder()
        for (line in lines) {
            builder.append(line.toString())
            builder.append(", ")
        }
        return builder.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other is BetHistory) {
            return other.id == id && other.type == type
        }
        return false
    }

    /**
     * Equal objects always share an id, so this stays consistent with equals; bets with the same
     * id but different types collide.
     */
    override fun hashCode(): Int {
        return id.toInt()
    }

    /**
     * Every line's sportId and countryId must be present in the maps, or the non-null assertion
     * throws; a missing market or event is passed as null. A maxOldLimitBetId of zero makes the
     * last flag true for any id.
     */
    fun toViewModel(
        sports: Map<Int, SportResponse>,
        countries: Map<Int, CountryResponse>,
        markets: Map<Int, MarketResponse>,
        events: Map<Int, Event?>,
        specialInCache: Map<Int, Boolean>,
        maxOldLimitBetId: Int,
        isSubscribed: Boolean,
        betSoldOutHelper: BetSoldOutHelper?
    ): BetHistoryViewModel {
        // The bonus percent goes through the decimal string of bonusExpress: 1.05 gives 105.00
        // minus 100, which is 5, and toInt drops any fraction. The sold-out option starts as
        // NotAvailable with empty text.
        val model = BetHistoryViewModel(
            id,
            BetType.parse(type),
            eventsCountInSystem,
            betValue,
            payoutValue,
            state.toInt(),
            wasSoldOut.toInt() != 0,
            DateTimeController.parseLocal(
                createdAt
            ),
            lines.map { line ->
                line.toViewModel(
                    sports[line.sportId]!!,
                    countries[line.countryId]!!,
                    markets[line.type.toInt()],
                    betValue,
                    events[line.eventId],
                    BetType.parse(type),
                    specialInCache[line.eventId] == true
                )
            },
            inControl.toInt(),
            BetHistoryViewModel.Type.parse(isCommon.toInt()),
            BigDecimal(bonusExpress.toString()).multiply(BigDecimal.valueOf(100L))
                .subtract(BigDecimal.valueOf(100L)).toInt(),
            Pair(
                SoldBetOption.NotAvailable(),
                ""
            ),
            isSubscribed,
            maxOldLimitBetId == 0 || id <= maxOldLimitBetId.toUInt()
        )
        // Sold-out data is replaced only when a helper is given and it returns non-null; otherwise
        // the NotAvailable default stays.
        betSoldOutHelper?.calculateSoldOutData(model)?.let { model.soldOutData = it }
        return model
    }
}
