package ag.sportradar.sdk.fishnet.request.team

/**
 * Whether a team's last (played) or next (upcoming) matches are loaded.
 */
enum class MatchesLoadType {
    Last, Next
}
