/*
 * Holds one bet outcome from the feed: id, name, odds and an optional tbid.
 */
package ag.sportradar.sdk.fishnet.parser

data class FeedBetOutcome(
    val id: Long,
    val name: String,
    val odds: Float,
    val tbid: Long?
)
