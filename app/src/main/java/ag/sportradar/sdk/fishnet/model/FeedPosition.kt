/*
 * Immutable data holder for one position record with its id, type and name forms.
 */
package ag.sportradar.sdk.fishnet.model

data class FeedPosition(
    val id: Long,
    val _type: String,
    val name: String,
    val shortname: String,
    val abbr: String
)
