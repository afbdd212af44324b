package biz.cylevik.winline.data.network.responses.fast_games

/**
 * Fast-games session token from step 1322.
 */
class FastGameTokenResponse(
    val token: String
)
