/*
 * Turns a generic match status into pesapallo flags by mapping period types onto innings.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchStatus

internal class FishnetPesapalloMatchStatus(
    type: MatchStatusType,
    id: Long,
    name: String) : FishnetMatchStatus(type, id, name), PesapalloMatchStatus {
    /**
     * Each flag is fixed at construction from the type; THIRD_PERIOD makes isSuperInning true and
     * the other three false, while any other type leaves all four false.
     */
    override val isFirstInning: Boolean = type == MatchStatusType.FIRST_PERIOD
    override val isSecondInning: Boolean = type == MatchStatusType.SECOND_PERIOD
    override val isSuperInning: Boolean = type == MatchStatusType.THIRD_PERIOD
    override val isRunContest: Boolean = type == MatchStatusType.RUN_CONTEST
}
