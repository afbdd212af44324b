/*
 * Shorter team record keyed by superId; it is not a data class, so equals compares references.
 */
package biz.cylevik.winline.data.network.responses.national_team

class SmallInfoNationalTeamsResponse(
        val superId: Int,
        val clientsCount: Int,
        val sumFund: Int,
        val selectedByte: Byte,
        val place: String,
        val color: Int
)
