/*
 * Holds an integer score for two teams and an optional winner. Each side's score is the second
 * element of its team-to-score pair.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamIntContestScore

open class FishnetTeamIntContestScore<T : Team<*>>(team1mapping: Pair<T, Int?>?,
                                                   team2mapping: Pair<T, Int?>?,
                                                   override val winner: T?) : TeamIntContestScore<T> {

    override val team1: Int? = team1mapping?.second
    override val team2: Int? = team2mapping?.second
    /**
     * Exists only when both pairs are given. Two pairs with the same team collapse into one entry,
     * and the second pair's score is kept.
     */
    override val results: Map<T, Int?>? = if (team1mapping != null && team2mapping != null) {
        mutableMapOf(team1mapping, team2mapping)
    } else {
        null
    }

    override fun toString(): String {
        // Prints "/" when either score is missing.
        return if (team1 != null && team2 != null) "$team1 : $team2" else "/"
    }
}
