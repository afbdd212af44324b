/*
 * Models a table tennis match from the Fishnet feed, adding the serving team and service position
 * to the match fields of FishnetMatchImpl. Tournament and category are looked up from competition
 * on first read and cached. mergeWithNewMatch copies live state from a newly received match into
 * this instance, so code that holds this object sees current values.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.ServicePosition
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatch
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatchDetails
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatchStatus
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisPeriodStatus
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeam
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTournament

internal open class FishnetTableTennisMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider?) :
    FishnetMatchImpl<TableTennisTeam, TableTennisMatchDetails, DetailsCoverage, TableTennisMatchStatus, TeamIntScoreWithPeriods<TableTennisTeam, TableTennisPeriodStatus>>(environment, timeProvider),
    FishnetServiceMatch<TableTennisTeam>,
    TableTennisMatch {

    override var servicePosition: ServicePosition? = null

    override var serviceTeam: TableTennisTeam? = null

    private val tournamentLazy = lazy { competition as? TableTennisTournament }
    /**
     * Reads competition's parent directly instead of going through tournamentLazy, so a category
     * is found even when competition is not a TableTennisTournament.
     */
    private val categoryLazy = lazy { competition?.parent as? Category }

    override val category: Category?
        get() = categoryLazy.value

    override val tournament: TableTennisTournament?
        get() = tournamentLazy.value

    /**
     * Only a TableTennisMatch is merged; for any other match type the method does nothing.
     */
    override fun mergeWithNewMatch(match: Match<*, *, *, *, *>) {
        if (match is TableTennisMatch) {
            this.live = match.live
            // Unchecked cast that assumes the incoming score uses this class's table tennis team
            // and period types.
            this.score = match.score as TeamIntScoreWithPeriods<TableTennisTeam, TableTennisPeriodStatus>
            this.status = match.status

            (this.time as? FishnetCountingContestTime)?.merge(match.time)

            // Map the other match's serving team onto this match's own team instances
            this.serviceTeam = when (match.serviceTeam) {
                // Example: if the incoming match serves from its team2, this match sets
                // serviceTeam to its own team2; a server that matches neither incoming team keeps
                // the previous value.
                match.team1 -> this.team1
                match.team2 -> this.team2
                else -> this.serviceTeam
            }
            // Copied as is, so a null position from the incoming match clears the current one.
            this.servicePosition = match.servicePosition
        }
    }

}
