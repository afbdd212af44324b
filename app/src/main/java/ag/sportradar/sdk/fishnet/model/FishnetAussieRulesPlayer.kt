/*
 * Aussie rules player model with no members of its own; FishnetPositionalTeamPlayer does the work,
 * typed to Aussie rules player details and positions and built from the configuration and
 * environment.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayer
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayerDetails
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayerPosition

class FishnetAussieRulesPlayer(config: FishnetConfiguration,
                               environment: LoadableEnvironment
) : FishnetPositionalTeamPlayer<AussieRulesPlayerDetails, AussieRulesPlayerPosition>(
    config,
    environment
), AussieRulesPlayer
