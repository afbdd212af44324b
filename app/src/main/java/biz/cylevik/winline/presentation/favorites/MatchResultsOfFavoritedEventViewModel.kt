/*
 * Read-only holder for a favorited event's result display: the id and texts are always set, while
 * sportId and both flag coordinates may be null.
 */
package biz.cylevik.winline.presentation.favorites

class MatchResultsOfFavoritedEventViewModel(
    val eventId: Int,
    val score: String,
    val eventDate: String,
    val pushDate: String,
    val firstPlayer: String,
    val secondPlayer: String,
    val sportId: Int?,
    val countryFlagX: Int?,
    val countryFlagY: Int?
)
