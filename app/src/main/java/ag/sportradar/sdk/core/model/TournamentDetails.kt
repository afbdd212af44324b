/*
 * Details for a tournament: its optional active season and its season list.
 */
package ag.sportradar.sdk.core.model

interface TournamentDetails<S : Season> : ModelDetails {
    val activeSeason: S?
    val seasons: List<S>?
}
