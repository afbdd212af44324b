/*
 * Wraps a single integer status code.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

class FavoriteTeamStatusResponse(
    val status: Int
)
