/*
 * Season model for American football that specialises the generic season base to American football
 * matches and season details, forwarding only the environment.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatch
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballSeason
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballSeasonDetails

class FishnetAmericanFootballSeason(environment: LoadableEnvironment) :
    FishnetSeason<AmericanFootballMatch, AmericanFootballSeasonDetails>(environment), AmericanFootballSeason
