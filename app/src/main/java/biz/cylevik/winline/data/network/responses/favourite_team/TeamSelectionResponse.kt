/*
 * Carries a favourite-team selection: status, team, sport, partner byte, selection date and
 * remaining days.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

data class TeamSelectionResponse(
    val status: Int,
    val favoriteTeamId: Int,
    val favoriteTeam: String,
    val sportId: Int,
    val bytePartner: Byte,
    val dateSelection: Int,
    val remainingDays: Int
)
