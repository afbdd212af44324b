/*
 * Turns a generic match status type into a badminton status with per-game and per-break flags.
 * Each flag is computed once from the constructor's type, so the getters only return stored values
 * that never change afterwards.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.fishnet.mapping.StatusGroupings
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatchStatus

internal class FishnetBadmintonMatchStatus(
    type: MatchStatusType,
    id: Long,
    name: String
) :
    FishnetMatchStatus(type, id, name), BadmintonMatchStatus, PeriodStatus {

    /**
     * Badminton games map onto the set status types. A SECOND_SET type, for example, makes
     * isSecondGame true and the other two game flags false.
     */
    private val isFirstGame = type == MatchStatusType.FIRST_SET
    private val isSecondGame = type == MatchStatusType.SECOND_SET
    private val isThirdGame = type == MatchStatusType.THIRD_SET
    /**
     * A type missing from the breakStatuses map counts as no break rather than failing.
     */
    private val isBreak = StatusGroupings.breakStatuses[type] ?: false
    private val isFirstBreak = type == MatchStatusType.FIRST_BREAK
    private val isSecondBreak = type == MatchStatusType.SECOND_BREAK
    private val isThirdBreak = type == MatchStatusType.THIRD_BREAK
    private val isFourthBreak = type == MatchStatusType.FOURTH_BREAK

    override fun isBreak(): Boolean = isBreak

    override fun isFirstBreak(): Boolean = isFirstBreak

    override fun isFirstGame(): Boolean = isFirstGame

    override fun isFourthBreak(): Boolean = isFourthBreak

    override fun isSecondBreak(): Boolean = isSecondBreak

    override fun isSecondGame(): Boolean = isSecondGame

    override fun isThirdBreak(): Boolean = isThirdBreak

    override fun isThirdGame(): Boolean = isThirdGame
}
