/*
 * Binds the generic staged match base to ice hockey types for team, details, coverage, stage and
 * tournament, and uses IceHockeyMatchStatus for both status type parameters. All behaviour comes
 * from that base and from IceHockeyMatch, since the class adds no members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyDetailsCoverage
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatch
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchDetails
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchStatus
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyStage
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeam
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTournament

/**
 * Open, so it can be subclassed; environment and the nullable timeProvider pass to the base
 * constructor unchanged.
 */
internal open class FishnetIceHockeyMatch(
    environment: LoadableEnvironment,
    timeProvider: AccurateTimeProvider?
) :
    FishnetStagedMatchImpl<IceHockeyTeam, IceHockeyMatchDetails,
            IceHockeyDetailsCoverage,
            IceHockeyMatchStatus,
            IceHockeyMatchStatus,
            IceHockeyStage,
            IceHockeyTournament>(environment, timeProvider), IceHockeyMatch
