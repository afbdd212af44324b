/*
 * Binds the shared team-tournament base to Aussie rules match, team and details types. The open
 * class adds no members, so all its behaviour comes from FishnetTeamTournamentBase.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatch
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeam
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTournament
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTournamentDetails

open class FishnetAussieRulesTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<AussieRulesMatch, AussieRulesTeam, AussieRulesTournamentDetails>(environment),
    AussieRulesTournament
