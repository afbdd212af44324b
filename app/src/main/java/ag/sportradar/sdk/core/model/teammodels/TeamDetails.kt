package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.ContesterDetails
import ag.sportradar.sdk.core.model.Manager
import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Details shared by all teams; C is the contest type of listed matches and S the stage type.
 */
interface TeamDetails<out C: Contest<*, *, *, *>, out S: TournamentStage> : ContesterDetails {

    /**
     * The manager of the team
     */
    val manager: Manager?

    /**
     * List of team's next matches
     */
    val nextMatches: List<C>?

    /**
     * List of team's last matches
     */
    val lastMatches: List<C>?

    /**
     * Stages of tournaments team takes part on
     */
    val stages: List<S>?

    /**
     * Competitions of tournaments team takes part on
     */
    val competitions: List<Competition>?

}
