package ag.sportradar.sdk.core.model.teammodels

/**
 * Season details that also list the participating teams.
 */
interface TeamSeasonDetails<C: Match<*, *, *, *, *>> : SeasonDetails<C> {

    /**
     * List of teams participated in the season
     */
    val teams : List<Team<*>>?
}
