package ag.sportradar.sdk.mdp.request.voting

import ag.sportradar.sdk.mdp.request.favourites.FavouriteTag

/**
 * Kind of item a vote is about; toString gives the tag as the service spells it in the URL, the
 * same tags as for favourites.
 */
enum class VoteTag {
    Match, Team, Stage, Tournament;

    override fun toString(): String = FavouriteTag.valueOf(name).toStringTag()
}
