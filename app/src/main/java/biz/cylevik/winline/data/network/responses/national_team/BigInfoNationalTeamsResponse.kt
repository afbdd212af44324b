/*
 * Holds one team's full record and reads its two byte flags, partner and select, as booleans.
 */
package biz.cylevik.winline.data.network.responses.national_team

data class BigInfoNationalTeamsResponse(
        val superId: Int,
        val sportId: Int,
        val name: String,
        val bytePartner: Byte,
        val clientsCount: Int,
        val sumFund: Int,
        val teamColor: String,
        val teamPicture: String,
        val date: Int,
        val byteSelect: Byte,
        val place: String,
        val color: Int
) {
    /**
     * Only byte value 1 means true; any other value, such as 0 or 2, reads as false.
     */
    val isPartner: Boolean get() = bytePartner == 1.toByte()
    val canSelect: Boolean get() = byteSelect == 1.toByte()
}
