/*
 * Immutable data holder for a primary position record tied to a sport id.
 */
package ag.sportradar.sdk.fishnet.model

data class FeedPrimaryPosition(
    val _doc: String,
    val _position: String,
    val _sportid: Long,
    val name: String,
    val shortname: String,
    val abbr: String
)
