package ag.sportradar.sdk.core.model.teammodels

/**
 * Jersey colors of a team, split between outfield players and goalkeeper.
 */
interface TeamJersey {

    /**
     * Colors of the player jersey
     */
    val player: PlayerJersey?

    /**
     * Colors of the goalkeeper jersey
     */
    val goalie: PlayerJersey?
}
