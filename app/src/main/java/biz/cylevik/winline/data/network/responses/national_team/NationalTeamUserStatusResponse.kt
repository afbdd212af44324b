/*
 * Holds a user's tournament standing: place, drop and bonus now, plus the same three values for
 * the last place.
 */
package biz.cylevik.winline.data.network.responses.national_team

data class NationalTeamUserStatusResponse(
        val tournamentId: Int,
        val idVersion: Int,
        val place: Int,
        val currentDrop: Double,
        val remainsDrop: Double,
        val bonus: Int,
        val lastPlace: Int,
        val lastPlaceDrop: Double,
        val lastPlaceBonus: Int
)
