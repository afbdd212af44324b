/*
 * Wraps a favourite-team reply as either a full list of team details or a versioned list of short
 * team counters. Callers tell the two apart by type checks, since only these two subclasses exist.
 */
package biz.cylevik.winline.data.network.responses.favourite_team.big_list_teams

import biz.cylevik.winline.data.network.responses.favourite_team.small_list_teams.SmallInfoFavTeamsResponse

sealed class FavTeamResponse {
    class ListBigInfoFavTeamsResponse(val listBigInfoTeam: List<BigInfoFavTeamsResponse>) :
        FavTeamResponse()

    class ListSmallInfoFavTeamsResponse(
        val versionNumber: Int,
        val listSmallInfoResponse: List<SmallInfoFavTeamsResponse>
    ) : FavTeamResponse()
}
