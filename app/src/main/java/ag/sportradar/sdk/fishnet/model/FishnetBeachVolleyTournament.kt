/*
 * Beach volleyball tournament that reuses the team tournament base, typed with beach volleyball
 * matches, teams and tournament details, and adds no members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatch
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeam
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTournament
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTournamentDetails

internal open class FishnetBeachVolleyTournament(environment: LoadableEnvironment) :
		FishnetTeamTournamentBase<BeachVolleyMatch, BeachVolleyTeam, BeachVolleyTournamentDetails>(environment),
		BeachVolleyTournament
