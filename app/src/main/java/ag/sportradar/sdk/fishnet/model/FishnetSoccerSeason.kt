/*
 * Specialises the generic season base to soccer matches and soccer season details to meet the
 * soccer season interface, with no extra members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.soccer.SoccerMatch
import ag.sportradar.sdk.sports.model.soccer.SoccerSeason
import ag.sportradar.sdk.sports.model.soccer.SoccerSeasonDetails

class FishnetSoccerSeason(environment: LoadableEnvironment)
    : FishnetSeason<SoccerMatch, SoccerSeasonDetails>(environment), SoccerSeason {
}
