/*
 * Ties the positional team player base to the American football details and position types; the
 * configuration and environment pass straight to the base, and the class adds nothing.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayer
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayerDetails
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayerPosition

class FishnetAmericanFootballPlayer(config: FishnetConfiguration, environment: LoadableEnvironment) :
    FishnetPositionalTeamPlayer<AmericanFootballPlayerDetails, AmericanFootballPlayerPosition>(
        config, environment
    ), AmericanFootballPlayer
