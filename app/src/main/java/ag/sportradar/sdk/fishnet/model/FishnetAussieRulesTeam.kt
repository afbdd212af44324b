/*
 * Aussie rules team model that adds no members; the configuration, a cross-request model resolver
 * that may be null, and the environment pass unchanged to FishnetTeam with Aussie rules team
 * details.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeam
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeamDetails

class FishnetAussieRulesTeam(config: FishnetConfiguration,
                             modelResolver: CrossRequestModelResolver?,
                             environment: LoadableEnvironment
) : FishnetTeam<AussieRulesTeamDetails>(config, modelResolver, environment), AussieRulesTeam
