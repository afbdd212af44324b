/*
 * Adds plain integer totals for each team to a period-based score. The winner and both
 * team-to-score pairs go to FishnetScore, and each pair's score is also read into team1 and team2.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamIntContestScore
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods

open class FishnetTeamIntScoreWithPeriods<C, ST>(winner: C?,
                                                 team1mapping: Pair<C, Int?>?,
                                                 team2mapping: Pair<C, Int?>?) : FishnetScore<C, Int?, ST, TeamIntContestScore<C>>(winner, team1mapping, team2mapping), TeamIntScoreWithPeriods<C, ST> where C : Team<*>, ST : PeriodStatus{

    /**
     * A null pair or a null score gives a null total, and toString then prints "/" instead of "a :
     * b".
     */
    override val team1: Int? = team1mapping?.second
    override val team2: Int? = team2mapping?.second

    override fun toString(): String {
        return if (team1 != null && team2 != null) "$team1 : $team2" else "/"
    }
}
