/*
 * Specializes FishnetSeason to baseball matches and season details; the class adds no members and
 * passes its loadable environment directly to the base.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.baseball.BaseballMatch
import ag.sportradar.sdk.sports.model.baseball.BaseballSeason
import ag.sportradar.sdk.sports.model.baseball.BaseballSeasonDetails

class FishnetBaseballSeason(environment: LoadableEnvironment) :
    FishnetSeason<BaseballMatch, BaseballSeasonDetails>(environment), BaseballSeason
