/*
 * Specializes FishnetTeamTournamentBase for field hockey by fixing the match, team and details
 * types.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatch
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeam
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTournament
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTournamentDetails

/**
 * Declared open, unlike the season, team and player classes here, so it can be subclassed.
 */
internal open class FishnetFieldHockeyTournament(environment: LoadableEnvironment) : FishnetTeamTournamentBase<FieldHockeyMatch, FieldHockeyTeam, FieldHockeyTournamentDetails>(environment), FieldHockeyTournament
