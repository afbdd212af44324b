/*
 * Holds a versioned list of match results for one super ID, together with its count.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

data class ResultMatchesResponse(
    val version: Int,
    val superId: Int,
    val count: Int,
    val matchResults: List<MatchResult>
) {
    companion object {
        /**
         * Builds a fresh empty instance with zero fields on each access.
         */
        val mock: ResultMatchesResponse
            get() = ResultMatchesResponse(0, 0, 0, listOf())
    }
}
