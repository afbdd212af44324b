/*
 * Carries a status code, the favorite team's id, its change count, and lists of team names and
 * sport ids.
 */
package biz.cylevik.winline.data.network.responses.national_team

data class NationalTeamSelectionResponse(
        val status: Int,
        val favoriteNationalTeamId: Long,
        val favoriteNationalTeamInGame: Int,
        val numberOfFavoriteNationalTeamChanges: Int,
        val favoriteNationalTeamNames: List<String>,
        val favoriteNationalTeamSportIds: List<Int>
)
