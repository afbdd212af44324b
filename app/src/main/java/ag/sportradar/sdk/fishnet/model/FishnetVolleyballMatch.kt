/*
 * Models a volleyball match on the staged-match base, adds the serving team and service position,
 * and merges live updates from a newer match into this existing instance.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.ServicePosition
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatch
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchDetails
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchStatus
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPeriodStatus
import ag.sportradar.sdk.sports.model.volleyball.VolleyballStage
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeam
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTournament

/**
 * Fishnet backed [Match].
 *
 **/

open class FishnetVolleyballMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider) :
        FishnetStagedMatchImpl<VolleyballTeam, VolleyballMatchDetails, DetailsCoverage, VolleyballMatchStatus, VolleyballPeriodStatus, VolleyballStage, VolleyballTournament>(environment, timeProvider),
        FishnetServiceMatch<VolleyballTeam>,
        VolleyballMatch {

    override var serviceTeam: VolleyballTeam? = null

    override var servicePosition: ServicePosition? = null

    /**
     * Copies the live flag, score, status, time and service data from a newer match; any match
     * that is not a volleyball match is ignored, so this instance stays unchanged.
     */
    override fun mergeWithNewMatch(match: Match<*, *, *, *, *>) {
        if (match is VolleyballMatch) {
            live = match.live
            score = match.score
            status = match.status

            (time as? FishnetCountingContestTime)?.merge(match.time)

            // Map the serving team of the new match onto this match's own team instances
            serviceTeam = when (match.serviceTeam) {
                // Matching uses equality against the new match's teams. A serving team equal to
                // neither of them, such as null when both teams are set, keeps the current value
                // instead of clearing it.
                match.team1 -> team1
                match.team2 -> team2
                else -> serviceTeam
            }

            // Unlike the team, the position is copied as is, so a null here clears it.
            servicePosition = match.servicePosition
        }
    }
}
