package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.TournamentStage

/**
 * A team match played within a tournament stage, scored per team with period breakdowns.
 */
interface StagedMatch<T: Team<*>, D: MatchDetails<*, T>, out C: DetailsCoverage, out CS: MatchStatus, out PS: PeriodStatus,
        out S: TournamentStage, out TR: TeamTournament<*, out T, *>>: Match<T, D, @UnsafeVariance C, @UnsafeVariance CS, TeamIntScoreWithPeriods<T, @UnsafeVariance PS>> {

    /**
     * Tournament stage of the match, the match is played in
     */
    val stage: S

    /**
     * Tournament, where the match is played
     */
    override val tournament: TR

    /**
     * Distance between teams
     */
    val distanceBetweenTeams: Int?
}
