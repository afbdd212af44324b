/*
 * Holds one coupon bet line for display, with identity based solely on id. Helper queries classify
 * the result from clearScore, koefWin, state and type. The period and total getters parse
 * koefAdditional, which is either a single number or two parts joined by "/".
 */
package biz.cylevik.winline.presentation.coupon.models

import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.Market
import biz.cylevik.winline.presentation.app.MainApp
import java.time.LocalDateTime

class BetLineViewModel(
    val id: UInt,
    val betType: BetType,
    val sport: SportResponse,
    val country: CountryResponse,
    val market: Market?,
    var event: Event?,
    var line: Line?,
    val firstTeam: String,
    val secondTeam: String,
    val logoFirstPlayer: Int,
    val logoSecondPlayer: Int,
    val outcome: String,
    val outcomeDescription: String,
    val koefAdditional: String,
    val koef: Double,
    val koefWin: Double,
    val xOfVx: Int,
    val state: Int, //1 - BET_STATE_CALCULATED
    val favorite: Byte,
    val type: Int,
    val dateEvent: LocalDateTime,
    val championshipTitle: String,
    val score: String,
    val originalClearScore: String,
    val clearScore: String,
    val sum: Double,
    var isBlocked: Boolean,
    var liveTime: String,
    var liveScore: String,
    val eventId: Int,
    val hasSpecialInCache: Boolean,
    val eventRadar: Int
) {
    companion object {
        const val BET_STATE_CALCULATED = 1
    }

    /**
     * Only id is compared, so instances that differ in event, line, scores or isBlocked still
     * count as equal; hashCode uses the same id so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is BetLineViewModel && other.id == this.id

    /**
     * The UInt to Int conversion wraps ids above Int.MAX_VALUE to negative values, which is still
     * a valid hash.
     */
    override fun hashCode(): Int = this.id.toInt()

    /**
     * Matches when clearScore holds the localized text that
     * InGameAndHistoryModelHelper.fixClearScore writes in place of COUPON_BET_RETURNED.
     */
    fun isBetReturned(): Boolean = clearScore == MainApp.instance
        .getString(R.string.coupon_history_bet_returned)

    /**
     * Any positive winning coefficient counts as a win; zero or negative does not.
     */
    fun isBetWin(): Boolean = this.koefWin > 0

    fun isStateCalculated(): Boolean = state == BET_STATE_CALCULATED

    fun isSpecial(): Boolean = setOf(
        1111116666,
        1111116667,
        283
    ).contains(type)

    /**
     * For "2/5.5", the split gives ["2","5.5"] and the period is 2. A value without "/", or a
     * non-numeric first part, gives 0.
     */
    val period: Int get() {
        val splitKoefAdditionnal = koefAdditional.split("/")
        if (splitKoefAdditionnal.size == 1)
            return 0
        return splitKoefAdditionnal.getOrNull(0)?.toIntOrNull() ?: 0
    }

    /**
     * For "2/5.5" the total is 5.5. For "5.5" without "/", the whole string is parsed, giving 5.5.
     * Any unparsable part gives 0.0.
     */
    val total: Double get() {
        val splitKoefAdditionnal = koefAdditional.split("/")
        if (splitKoefAdditionnal.size == 1)
            return koefAdditional.toDoubleOrNull() ?: 0.0
        return splitKoefAdditionnal.getOrNull(1)?.toDoubleOrNull() ?: 0.0
    }

    override fun toString(): String =
        "\n id = $id, firstTeam = $firstTeam, secondTeam = $secondTeam, line = $line, koefAdditional = $koefAdditional, score = $score, originalClearScore = $originalClearScore, clearScore = $clearScore, liveTime = $liveTime, liveScore = $liveScore"
}
