package ag.sportradar.sdk.fishnet.request

/**
 * Which set of season player statistics the feed is asked for.
 */
enum class SeasonPlayerStatsSet {
    Ranks, Average, Skater, Goalie, Hitting, Pitching, Fielding, NoSet
}
