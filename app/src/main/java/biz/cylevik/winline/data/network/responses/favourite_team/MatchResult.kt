/*
 * Holds one finished event: sport, country, championship, score text, and both participants with
 * their super IDs.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

data class MatchResult(
    val realEventId: Int,
    val sportId: Int,
    val countryId: Int,
    val championship: String,
    val dateEvent: Int,
    val score: String,
    val firstPlayer: String,
    val superIdU1: Int,
    val secondPlayer: String,
    val superIdU2: Int
)
