package ag.sportradar.sdk.sports.model.esports

interface SocialMediaUrls {

    /**
     * Each link is null when the player has no account on that service.
     */
    val facebook: String?

    val steam: String?

    val twitch: String?

    val twitter: String?
}
