/*
 * Maps a generic MatchStatusType onto the Aussie rules status questions. Every flag is computed
 * once when the status is built, from the type that is also passed to FishnetMatchStatus, and each
 * override only returns its flag. Quarters match the FIRST_PERIOD to FOURTH_PERIOD types, and
 * numbered breaks match FIRST_BREAK to FOURTH_BREAK.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.fishnet.mapping.StatusGroupings
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchStatus

class FishnetAussieRulesMatchStatus(type: MatchStatusType, id: Long, name: String
) : FishnetMatchStatus(type, id, name), AussieRulesMatchStatus {
    private val isHalftime = type == MatchStatusType.HALFTIME
    /**
     * For example, a FIRST_PERIOD type makes isFirstQuarter the only true quarter flag.
     */
    private val isFirstQuarter = type == MatchStatusType.FIRST_PERIOD
    private val isSecondQuarter = type == MatchStatusType.SECOND_PERIOD
    private val isThirdQuarter = type == MatchStatusType.THIRD_PERIOD
    private val isFourthQuarter = type == MatchStatusType.FOURTH_PERIOD

    /**
     * Looked up in the shared StatusGroupings table; a type missing from it counts as not a break
     * instead of failing.
     */
    private val isBreak = StatusGroupings.breakStatuses[type] ?: false
    private val isFirstBreak = type == MatchStatusType.FIRST_BREAK
    private val isSecondBreak = type == MatchStatusType.SECOND_BREAK
    private val isThirdBreak = type == MatchStatusType.THIRD_BREAK
    private val isFourthBreak = type == MatchStatusType.FOURTH_BREAK

    override fun isBreak(): Boolean {
        return isBreak
    }

    override fun isFirstBreak(): Boolean {
        return isFirstBreak
    }

    override fun isFirstQuarter(): Boolean {
        return isFirstQuarter
    }

    override fun isFourthBreak(): Boolean {
        return isFourthBreak
    }

    override fun isFourthQuarter(): Boolean {
        return isFourthQuarter
    }

    override fun isHalftime(): Boolean {
        return isHalftime
    }

    override fun isSecondBreak(): Boolean {
        return isSecondBreak
    }

    override fun isSecondQuarter(): Boolean {
        return isSecondQuarter
    }

    override fun isThirdBreak(): Boolean {
        return isThirdBreak
    }

    override fun isThirdQuarter(): Boolean {
        return isThirdQuarter
    }
}
