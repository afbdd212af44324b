package ag.sportradar.sdk.sports.model.esports

interface SocialMediaUrls {

    /**
     * Every link is a non-null String, so implementations must supply a value even when a player
     * has no account on that service.
     */
    val facebook: String

    val steam: String

    val twitch: String

    val twitter: String
}
