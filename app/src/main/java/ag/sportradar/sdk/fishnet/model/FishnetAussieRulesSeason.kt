/*
 * Aussie rules season model with no members of its own, a FishnetSeason over Aussie rules matches
 * and season details built from the environment.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatch
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesSeason
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesSeasonDetails

class FishnetAussieRulesSeason(environment: LoadableEnvironment
) : FishnetSeason<AussieRulesMatch, AussieRulesSeasonDetails>(environment), AussieRulesSeason
