/*
 * Binds the rugby player contract to the shared positional team player base, fixing its details
 * and position types for rugby; all behaviour comes from that base.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayer
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayerDetails
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayerPosition

class FishnetRugbyPlayer(config: FishnetConfiguration, environment: LoadableEnvironment) :
        FishnetPositionalTeamPlayer<RugbyPlayerDetails, RugbyPlayerPosition>(config, environment), RugbyPlayer
