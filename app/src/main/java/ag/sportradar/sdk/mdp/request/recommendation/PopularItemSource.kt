package ag.sportradar.sdk.mdp.request.recommendation

/**
 * What made an item popular.
 */
enum class PopularItemSource {
    FAVOURITES
}
