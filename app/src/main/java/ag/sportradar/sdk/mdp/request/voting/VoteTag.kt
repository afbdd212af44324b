package ag.sportradar.sdk.mdp.request.voting

/**
 * Kind of item a vote is about; toString gives the tag as the service spells it in the URL, the
 * same tags as for favourites.
 */
enum class VoteTag {
    Match, Team, Stage, Tournament;

    override fun toString(): String = when (this) {
        Match -> "MATCH"
        Team -> "TEAM"
        Stage -> "TOURNAMENT"
        Tournament -> "UNIQUE_TOURNAMENT"
    }
}
