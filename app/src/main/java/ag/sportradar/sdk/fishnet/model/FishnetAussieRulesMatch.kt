/*
 * Aussie rules match model that adds no members; it binds FishnetStagedMatchImpl to the Aussie
 * rules team, details, coverage, status, stage and tournament types.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesDetailsCoverage
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatch
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchDetails
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchStatus
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesStage
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeam
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTournament

/**
 * The environment and the possibly null time provider go to the base unchanged, and
 * AussieRulesMatchStatus fills both status type slots.
 */
open class FishnetAussieRulesMatch(environment: LoadableEnvironment,timeProvider: AccurateTimeProvider?
) : FishnetStagedMatchImpl<AussieRulesTeam, AussieRulesMatchDetails, AussieRulesDetailsCoverage, AussieRulesMatchStatus, AussieRulesMatchStatus, AussieRulesStage, AussieRulesTournament>(
    environment,timeProvider
), AussieRulesMatch
