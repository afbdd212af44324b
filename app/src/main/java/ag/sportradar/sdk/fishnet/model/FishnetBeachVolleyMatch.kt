/*
 * Beach volleyball match model that extends the staged match base with the serving team and
 * serving position. Merging refreshes this instance from a newer match object: it copies the live
 * flag, score, status and serving position, and merges the clock only when this match holds a
 * counting contest time.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.ServicePosition
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyDetailsCoverage
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatch
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchDetails
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchStatus
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyStage
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeam
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTournament

internal open class FishnetBeachVolleyMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider) :
		FishnetStagedMatchImpl<BeachVolleyTeam, BeachVolleyMatchDetails, BeachVolleyDetailsCoverage,
				BeachVolleyMatchStatus, BeachVolleyMatchStatus, BeachVolleyStage, BeachVolleyTournament>(
				environment,
				timeProvider
		),
		FishnetServiceMatch<BeachVolleyTeam>, BeachVolleyMatch {

	override var serviceTeam: BeachVolleyTeam? = null

	override var servicePosition: ServicePosition? = null

	override fun mergeWithNewMatch(match: Match<*, *, *, *, *>) {
		// A match that is not a beach volleyball match is ignored, and no field changes.
		if (match !is BeachVolleyMatch) return

		live = match.live
		score = match.score
		status = match.status
		(time as? FishnetCountingContestTime)?.merge(match.time)
		// The incoming serving team is mapped onto this match's own team1 or team2 object, so
		// references stay on this instance. A value equal to neither incoming team leaves the
		// current serving team unchanged.
		serviceTeam = when (match.serviceTeam) {
			match.team1 -> team1
			match.team2 -> team2
			else -> serviceTeam
		}
		servicePosition = match.servicePosition
	}

}
