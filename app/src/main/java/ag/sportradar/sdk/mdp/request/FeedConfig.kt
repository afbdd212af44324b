/*
 * Immutable feed settings: service, client and config ids, an optional feed URL, player image and
 * team crest URL formats, and bookmaker details.
 */
package ag.sportradar.sdk.mdp.request

data class FeedConfig(
    val feedUrl: String?,
    val feedServiceId: String,
    val feedClientId: String,
    val feedConfigId: String?,
    val playerImagesEnabled: Boolean,
    val playerImagesUrlFormat: String?,
    val teamCrestUrlFormat: String?,
    val bookmakerId: String?,
    val bookmakerName: String?
)
