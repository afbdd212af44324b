/*
 * Tennis match model that keeps live serve and game-opportunity state on top of the staged-match
 * base. mergeWithNewMatch copies the incoming match's fields and then runs calculateState.
 * calculateState reads the current set's game score, the sets won and the in-game points to decide
 * the serve side, the leading team, and which of break, game, set or match point currently
 * applies. The other helpers expire a break time, give the next point value, and classify a period
 * as a tie break.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.ServicePosition
import ag.sportradar.sdk.core.model.teammodels.TeamIntContestScore
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.tennis.BreakTime
import ag.sportradar.sdk.sports.model.tennis.TennisDetailsCoverage
import ag.sportradar.sdk.sports.model.tennis.TennisGameOpportunity
import ag.sportradar.sdk.sports.model.tennis.TennisGameScore
import ag.sportradar.sdk.sports.model.tennis.TennisMatch
import ag.sportradar.sdk.sports.model.tennis.TennisMatchDetails
import ag.sportradar.sdk.sports.model.tennis.TennisMatchStatus
import ag.sportradar.sdk.sports.model.tennis.TennisPeriodStatus
import ag.sportradar.sdk.sports.model.tennis.TennisScore
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.tennis.TennisTournament
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentStage
import kotlin.math.abs
import kotlin.math.ceil

open class FishnetTennisMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider?) :
    FishnetStagedMatchImpl<TennisTeam, TennisMatchDetails, TennisDetailsCoverage, TennisMatchStatus, TennisPeriodStatus, TennisTournamentStage, TennisTournament>(
        environment,
        timeProvider
    ), FishnetServiceMatch<TennisTeam>, TennisMatch {
    override var courtName: String? = null
    override var breakTime: BreakTime? = null
    override var tieBreakScores: List<Pair<TennisPeriodStatus, TennisGameScore>>? = null
    override var numberOfSets: Int? = null
    override var bestOfSets: Int? = null
    override var supportsTieBreaks: Boolean? = null

    override var serviceTeam: TennisTeam? = null
    override var servicePosition: ServicePosition? = null

    /**
     * Cleared and refilled on every calculateState and merge; it can hold several entries at once,
     * such as BreakPoint, SetPoint and MatchPoint.
     */
    override val gameOpportunities: MutableList<TennisGameOpportunity> = mutableListOf()
    override var gameOpportunityCount = 0
    override var gameOpportunityTeam: TennisTeam? = null
    override var lastGameOpportunity: TennisGameOpportunity? = null
    var waitingForBreakToFinish = false

    /**
     * Runs only for a live match whose current period, per-set games, sets won and game points are
     * all present; otherwise every derived field keeps its previous value.
     */
    private fun calculateState() {
        val score = this.score as? TennisScore
        val idx = currentPeriodIdx
        val whole = if (idx != null) score?.periodScores?.getOrNull(idx)?.score as? TeamIntContestScore else null
        val point = score?.gamePoints as? FishnetGamePoints

        if (score != null && live && idx != null && whole != null && (whole.team1 != null && whole.team2 != null) && point != null && (score.team1 != null && score.team2 != null)) {
            // well, looks like we need to find game opportunity if any
            val coverage = detailsCoverage as FishnetTennisDetailsCoverage
            // lets check what kind of game we are playing
            val stage = parentStage as? TennisTournamentStage
            // Uses the sets won as a match-level score, e.g. with 3 sets and a 1–1 score, 2 >= 2
            // makes this the deciding set.
            val atLastSet = stage != null && stage.sets > 0 && (score.team1!! + score.team2!!) >= stage.sets - 1
            val isTieBreakInSet = !atLastSet || coverage.tieBreakType == 1
            val isTieBreakInGame = coverage.tieBreakType == 7 || coverage.tieBreakType == 10
            val isTieBreak = isTieBreakInSet && whole.team1!! >= 6 && whole.team2!! >= 6
            val isSuperTieBreakAtLast = isTieBreakInGame && atLastSet
            // lets get approximate set status
            val team1PeriodScores = if (isTieBreak || isSuperTieBreakAtLast) point.team1.points else if (point.team1.points > 0) ceil(point.team1.points / 10f).toInt() - 1 else 0
            val team2PeriodScores = if (isTieBreak || isSuperTieBreakAtLast) point.team2.points else if (point.team2.points > 0) ceil(point.team2.points / 10f).toInt() - 1 else 0
            // lets set number of sets
            val stageTmp = parentStage as? TennisTournamentStage
            numberOfSets = stageTmp?.sets
            // lets set actual computed service's position
            this.servicePosition = if ((team1PeriodScores + team2PeriodScores) % 2 == 0) ServicePosition.Right else ServicePosition.Left

            // The leader needs setsToWin - 1 points for an opportunity: 6 in a tie break, 3
            // (reaching 40) in a normal game, or tieBreakType - 1 in a deciding super tie break.
            var setsToWin = 7
            if (!isTieBreak) {
                if (isSuperTieBreakAtLast)
                    setsToWin = coverage.tieBreakType
                else
                    setsToWin = 4
            }
            // lets see who is leading
            var teamSetScores: Int
            var teamPeriodScores: Int
            when {
                (team1PeriodScores > team2PeriodScores) -> {
                    teamSetScores = whole.team1!!
                    teamPeriodScores = team1PeriodScores
                    gameOpportunityTeam = team1
                }
                (team2PeriodScores > team1PeriodScores) -> {
                    teamSetScores = whole.team2!!
                    teamPeriodScores = team2PeriodScores
                    gameOpportunityTeam = team2
                }
                else -> {
                    // With level points no team is chosen, and 0 never reaches the threshold of at
                    // least 3, so no opportunity results and the team is reset to null below.
                    teamSetScores = 0
                    teamPeriodScores = 0
                }
            }
            val diffPeriod = abs(team1PeriodScores - team2PeriodScores)

            // lets see if we have a case
            gameOpportunities.clear()
            when {
                // Example: 40–15 gives 3 >= 3, so there is an opportunity with a count of 2.
                teamPeriodScores >= setsToWin - 1 && (!coverage.needAdvantage || diffPeriod > 0) -> {
                    // whut.. we have ourselves game opportunity dude !!
                    this.gameOpportunityCount = diffPeriod
                    // Identity comparison relies on mergeWithNewMatch mapping serviceTeam onto
                    // this object's own team1/team2 instances.
                    if (gameOpportunityTeam !== serviceTeam) {
                        gameOpportunities.add(TennisGameOpportunity.BreakPoint)
                        lastGameOpportunity = TennisGameOpportunity.BreakPoint
                    } else {
                        gameOpportunities.add(TennisGameOpportunity.GamePoint)
                        lastGameOpportunity = TennisGameOpportunity.GamePoint
                    }
                    if (isSuperTieBreakAtLast) {
                        gameOpportunities.add(TennisGameOpportunity.MatchPoint)
                        lastGameOpportunity = TennisGameOpportunity.MatchPoint
                    } else if ((teamSetScores >= 5 && ((whole.team1!! - whole.team2!! > 0 && gameOpportunityTeam == team1) || (whole.team2!! - whole.team1!! > 0 && gameOpportunityTeam == team2))) || (isTieBreak)) {
                        gameOpportunities.add(TennisGameOpportunity.SetPoint)
                        lastGameOpportunity = TennisGameOpportunity.SetPoint
                    }
                    if (gameOpportunities.contains(TennisGameOpportunity.SetPoint)) {
                        val stageTmp = parentStage as? TennisTournamentStage
                        // For example, 5 sets need 3 wins. Without a stage this is -1, which the
                        // check below can never satisfy, so no match point is added.
                        val setsRequiredToWin = if (stageTmp != null) ceil(stageTmp.sets / 2f).toInt() else -1
                        val scoresForDoubt = mutableListOf<TeamIntContestScore<TennisTeam>>()
                        var setsGainedSoFar = 0
                        // Every period with both scores present is counted, except the current
                        // one, which is still being played.
                        idx.let { idx ->
                            score.periodScores.forEachIndexed { i, periodScore ->
                                val score = periodScore.score as TeamIntContestScore
                                if (i != idx && score.team1 != null && score.team2 != null)
                                    scoresForDoubt.add(score)
                            }
                        }
                        scoresForDoubt.forEachIndexed { _, score ->
                            if (gameOpportunityTeam == team1 && score.team1!! > score.team2!! ||
                                gameOpportunityTeam == team2 && score.team2!! > score.team1!!)
                                setsGainedSoFar += 1
                        }
                        // Example: with 3 sets the target is 2, so a leader who already won one
                        // finished set is at match point.
                        if (setsRequiredToWin - setsGainedSoFar == 1) {
                            // this should be a match point
                            gameOpportunities.add(TennisGameOpportunity.MatchPoint)
                            lastGameOpportunity = TennisGameOpportunity.MatchPoint
                        }
                    }
                }
            }
            // Keeps gameOpportunityTeam consistent with the list, so a leader without an
            // opportunity is not reported.
            if (gameOpportunities.isEmpty()) {
                gameOpportunityTeam = null
            }
        }
    }

    override fun isBreakTimeInProgress(): Boolean {
        // the break time is dropped once start plus duration lies before the current time
        val isBreakTime = breakTime?.let { breakTime ->
            val currentTime = timeProvider?.accurateTime?.time ?: return@let false
            // A missing start counts as epoch 0, so start plus any ordinary duration already lies
            // in the past.
            val breakTimeStarted = breakTime.start?.time?.time ?: 0
            // The start and currentTime are both divided by 1000, so both sides are in seconds.
            return@let (breakTimeStarted / 1_000) + breakTime.duration < currentTime / 1_000
        } ?: false
        if (isBreakTime)
            // Clearing here makes the true result one-shot; later calls return false until a merge
            // supplies a new breakTime.
            this.breakTime = null
        return isBreakTime
    }

    override fun mergeWithNewMatch(match: Match<*, *, *, *, *>) {
        // Any other match type is ignored, leaving all state unchanged.
        if (match is TennisMatch) {
            // we have original match, so let's cooperate with it
            this.live = match.live
            this.score = match.score as TeamIntScoreWithPeriods
            this.status = match.status
            (this.time as? FishnetCountingContestTime)?.merge(match.time)
            // Equality is used to find the matching team, and this object's own instance is
            // stored; if neither team matches, the previous server is kept.
            this.serviceTeam = if (match.serviceTeam == match.team1) team1 else if (match.serviceTeam == match.team2) team2 else this.serviceTeam
            this.servicePosition = match.servicePosition
            this.gameOpportunities.clear()
            this.gameOpportunities.addAll(match.gameOpportunities.orEmpty())
            this.gameOpportunityCount = match.gameOpportunityCount
            this.gameOpportunityTeam = match.gameOpportunityTeam
            this.lastGameOpportunity = match.lastGameOpportunity
            this.courtName = match.courtName
            this.breakTime = match.breakTime
            this.tieBreakScores = match.tieBreakScores
            this.numberOfSets = match.numberOfSets
            this.supportsTieBreaks = match.supportsTieBreaks
            if (match is FishnetTennisMatch) {
                // This flag is only carried over from another FishnetTennisMatch, since plain
                // TennisMatch does not expose it.
                waitingForBreakToFinish = match.waitingForBreakToFinish
            }
            // recompute the derived state from the merged data
            calculateState()
        }
    }

    /**
     * Returns the winner's new point value. In tie breaks it is a plain counter where null becomes
     * 1; otherwise 50 marks advantage, 1000 marks a won game, and any unlisted value, including
     * null, returns 0.
     */
    internal fun addPoint(winingTeamPoints: Int?, loosingTeamPoints: Int?, tieBreakInProgress: Boolean?): Int {
        if (tieBreakInProgress == true) {
            return (winingTeamPoints ?: 0) + 1
        }
        return when (winingTeamPoints) {
            0 -> 15
            15 -> 30
            30 -> 40
            50 -> 1000
            // At 40: against 40 the winner takes advantage (50); against the opponent's advantage
            // (50) the winner stays at 40; otherwise the game is won.
            40 -> if (loosingTeamPoints == 40) 50 else if (loosingTeamPoints == 50) 40 else 1000
            else -> 0
        }
    }

    fun isSuperTieBreakPeriod(periodIndex: Int?): Boolean {
        if (periodIndex == null)
            return false
        // Assumes 3 sets when numberOfSets is unknown, so period index 2 and above counts as the
        // last set.
        val atLastSet = (numberOfSets ?: 3).let { sets -> sets > 0 && (periodIndex >= sets - 1) }
        return supportsTieBreaks == true && atLastSet
    }

    fun isTieBreakPeriod(periodIndex: Int?): Boolean {
        var isTieBreakInSet = false
        if (periodIndex != null) {
            val score = this.score as? TeamIntScoreWithPeriods
            val periodScore = detailsCoverage

            // When period scores exist, periodIndex must lie inside them or the index lookup
            // throws.
            val score1 = if (score == null || score.periodScores == null) null
            else {
                score.periodScores!![periodIndex]
            }
            // lets check what kind of game we are playing
            val atLastSet =
                (numberOfSets ?: 3).let { sets -> sets > 0 && (periodIndex >= sets - 1) }
            // Missing game counts are taken as 0, so the regular tie break needs 6–6 or more. In
            // the last set it also needs tieBreakType 1.
            isTieBreakInSet =
                (!atLastSet || (periodScore as? FishnetTennisDetailsCoverage)?.tieBreakType == 1) &&
                        (((score1?.score as? TeamIntContestScore)?.team1 ?: 0) >= 6) &&
                        (((score1?.score as? TeamIntContestScore)?.team2 ?: 0) >= 6)
            // or maybe we are at super tie break ?
            val isSuperTieBreak = (supportsTieBreaks == true) && (atLastSet)
            // A last set with supportsTieBreaks true always counts, regardless of the game score,
            // matching isSuperTieBreakPeriod.
            isTieBreakInSet = isTieBreakInSet || isSuperTieBreak
        }
        return isTieBreakInSet
    }

}
