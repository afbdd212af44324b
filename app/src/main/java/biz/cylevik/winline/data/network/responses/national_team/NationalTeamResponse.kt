/*
 * Holds either a list of full team records or a version number with a list of short team records.
 */
package biz.cylevik.winline.data.network.responses.national_team

sealed class NationalTeamResponse {
    class ListBigInfoNationalTeamsResponse(val listBigInfoTeam: List<BigInfoNationalTeamsResponse>): NationalTeamResponse()
    class ListSmallInfoNationalTeamsResponse(
            val versionNumber: Int,
            val listSmallInfoResponse: List<SmallInfoNationalTeamsResponse>
    ) : NationalTeamResponse()
}
