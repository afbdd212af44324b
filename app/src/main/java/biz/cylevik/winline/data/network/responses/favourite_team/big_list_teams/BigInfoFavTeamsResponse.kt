/*
 * Holds one favourite team's full details from a network response.
 */
package biz.cylevik.winline.data.network.responses.favourite_team.big_list_teams

data class BigInfoFavTeamsResponse(
    val superId: Int,
    val sportId: Int,
    val name: String,
    val bytePartner: Byte,
    val clientsCount: Int,
    val sumFund: Long,
    val teamColor: String,
    val teamPicture: String,
    val date: Int
) {
    /**
     * True only when the raw partner byte equals exactly 1.
     */
    fun isPartner(): Boolean {
        return bytePartner.toInt() == 1
    }
}
