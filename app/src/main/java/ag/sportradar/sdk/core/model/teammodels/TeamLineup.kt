package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.Manager

/**
 * Lineup of one team for a match: starters, substitutes and manager.
 */
interface TeamLineup<out T: TeamPlayer<*>> {

    /**
     * List of players included in the first team
     */
    val startinglineup: List<T>

    /**
     * List of substitute players
     */
    val substitutes: List<T>

    /**
     * Manager of the team
     */
    val manager: Manager?
}
