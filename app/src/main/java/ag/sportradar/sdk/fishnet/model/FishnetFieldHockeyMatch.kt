/*
 * Field hockey match model with no members of its own. FishnetStagedMatchImpl supplies everything,
 * typed to field hockey teams, details, coverage, stages and tournament. The field hockey match
 * status type fills both the match status and the period status slots, whereas the Dota match uses
 * the core MatchStatus and PeriodStatus.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyDetailsCoverage
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatch
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchDetails
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchStatus
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyStage
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeam
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTournament

internal open class FishnetFieldHockeyMatch(
    environment: LoadableEnvironment,
    timeProvider: AccurateTimeProvider?,
) : FishnetStagedMatchImpl<FieldHockeyTeam, FieldHockeyMatchDetails,
        FieldHockeyDetailsCoverage, FieldHockeyMatchStatus, FieldHockeyMatchStatus, FieldHockeyStage, FieldHockeyTournament>(
    environment,
    timeProvider,
), FieldHockeyMatch
