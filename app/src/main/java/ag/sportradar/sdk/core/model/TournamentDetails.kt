package ag.sportradar.sdk.core.model

interface TournamentDetails<S : Season> : ModelDetails {
    fun getActiveSeason(): S?
    fun getSeasons(): List<S>
}
