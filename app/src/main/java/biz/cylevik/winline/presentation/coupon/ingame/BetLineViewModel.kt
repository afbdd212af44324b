/*
 * Holds the display data for one bet line in the coupon history, as built by BetLine.toViewModel.
 * Equality and hashing go by id alone, so two instances with the same id match in sets, maps and
 * list diffing even when their other fields differ. The live line, coefficient, blocked flag, live
 * time and live score are vars and can change after construction.
 */
package biz.cylevik.winline.presentation.coupon.ingame

import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.Market
import biz.cylevik.winline.presentation.app.MainApp

import org.threeten.bp.LocalDateTime

class BetLineViewModel(val id: Int,
                       val betType: BetType,
                       val sport: SportResponse,
                       val country: CountryResponse,
                       val market: Market?,
                       val event: Event?,
                       var line: Line?,

                       val firstTeam: String,
                       val secondTeam: String,
                       val outcome: String,
                       val outcomeDescription: String,
                       val koefAdditional: String,
                       var koef: String,
                       val koefWin: Double,
                       val xOfVx: Int,
                       val state: Int,
                       val favorite: Byte,
                       val type: Int,
                       val dateEvent: LocalDateTime,
                       val championshipTitle: String,
                       val score: String,
                       val originalClearScore: String,
                       val clearScore: String,
                       val sum: Double,
                       val returnValue: Double,
                       var isBlocked: Boolean,
                       var liveTime: String = "",
                       var liveScore: String = "") {

    companion object {
        /**
         * State value of a settled line, checked by isStateCalculated.
         */
        const val BET_STATE_CALCULATED = 1
    }

    override fun equals(other: Any?): Boolean {
        return (other as? BetLineViewModel)?.id == id
    }

    override fun hashCode(): Int {
        return id
    }

    /**
     * True only when fixClearScore turned the whole clear score into the returned-bet string; any
     * surrounding text makes this false.
     */
    val isBetReturned get() = clearScore == MainApp.instance.getString(R.string.coupon_history_bet_returned)
    /**
     * Any positive koefWin counts as a win.
     */
    val isBetWin get() = koefWin > 0
    val isStateCalculated get() = state == BET_STATE_CALCULATED

}
