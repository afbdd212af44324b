package ag.sportradar.sdk.sports.model.lol

/**
 * [LeagueOfLegendsSport] singleton.
 */
object LeagueOfLegends: LeagueOfLegendsSport()
