/*
 * Supplies the tennis-specific steps of the shared match parsing. The base class calls
 * createMatchStatus, instantiateMatch, parseMatchScore and parseCoverage to build a match. It then
 * calls parseAdditionalMatchData to copy court, set and tie-break details onto the
 * FishnetTennisMatch that instantiateMatch created.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetMatchImpl
import ag.sportradar.sdk.fishnet.model.FishnetTennisDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetTennisMatch
import ag.sportradar.sdk.fishnet.model.FishnetTennisMatchStatus
import ag.sportradar.sdk.fishnet.request.asInt
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.asString
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.navigate
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.fishnet.request.optInt
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.sports.model.tennis.TennisDetailsCoverage
import ag.sportradar.sdk.sports.model.tennis.TennisMatch
import ag.sportradar.sdk.sports.model.tennis.TennisMatchStatus
import ag.sportradar.sdk.sports.model.tennis.TennisPeriodStatus
import ag.sportradar.sdk.sports.model.tennis.TennisScore
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentStage

import com.google.gson.JsonObject

internal object TennisParser : ServiceMatchParser<
        TennisTeam,
        TennisDetailsCoverage,
        TennisMatchStatus,
        TennisPeriodStatus,
        TeamIntScoreWithPeriods<TennisTeam, TennisPeriodStatus>, TennisMatch>() {

    override fun createMatchStatus(type: MatchStatusType,
            id: Long,
            name: String): FishnetTennisMatchStatus = FishnetTennisMatchStatus(type, id, name)

    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider): FishnetTennisMatch =
            FishnetTennisMatch(environment, timeProvider)

    /**
     * Delegates to ScoreParser so tennis scores are built with both teams known.
     */
    override fun parseMatchScore(obj: JsonObject, team1: TennisTeam, team2: TennisTeam) =
            ScoreParser.mapToTennisScore(obj, team1, team2)

    override fun parseAdditionalMatchData(
        obj: JsonObject,
        match: FishnetMatchImpl<TennisTeam, *, TennisDetailsCoverage, TennisMatchStatus, TeamIntScoreWithPeriods<TennisTeam, TennisPeriodStatus>>
    ) {
        // Base fields are filled first, so the tennis fields below are written on top of them.
        super.parseAdditionalMatchData(obj, match)
        // Relies on the match coming from instantiateMatch; any other implementation makes this
        // cast throw ClassCastException.
        val fishnetMatch = match as FishnetTennisMatch

        // Set count only exists on a TennisTournamentStage parent; any other stage, or no stage,
        // leaves numberOfSets null.
        val numberOfSets = (match.parentStage as? TennisTournamentStage)?.sets
        // Read from the coverage sub-object, not from the top-level "tiebreaks" object used below;
        // null when either is absent.
        val tiebreaks = obj.optJsonObject("coverage")?.optInt("tiebreak")
        fishnetMatch.courtName = obj.navigate("court", "name")?.asString() ?: ""
        // Only assigned when the key exists, so a missing bestofsets keeps whatever value the
        // match already held.
        obj["bestofsets"]?.asInt()?.let { fishnetMatch.bestOfSets = it }
        obj["tiebreaks"]?.asJsonObject()?.let { fishnetMatch.tieBreakScores = ScoreParser.mapToTennisTiebreakScores(it) }
        // True only for a tiebreak value of 7 or 10; for example 5, or a missing value, gives
        // false.
        fishnetMatch.supportsTieBreaks = (tiebreaks == 7 || tiebreaks == 10)
        fishnetMatch.numberOfSets = numberOfSets
    }

    override fun parseCoverage(obj: JsonObject?): FishnetTennisDetailsCoverage {
        val fishnetTennisDetailsCoverage = FishnetTennisDetailsCoverage()
        // A null coverage object yields a default-constructed coverage rather than null.
        if (obj != null) {
            // Defaults to true here, so a missing scoutconnected key does not mark the coverage
            // abandoned.
            fishnetTennisDetailsCoverage.coverageAbandoned = !obj.optBool("scoutconnected", true)
            fishnetTennisDetailsCoverage.inLivescore = obj.optBool("inlivescore")
            fishnetTennisDetailsCoverage.scoutConnected = obj.optBool("scoutconnected")
            // Stores -1 when livetable is absent, which distinguishes a missing value from a real
            // status.
            fishnetTennisDetailsCoverage.scoutCoverageStatus = obj.optInt("livetable", -1)
            // True only when advantage is exactly "c"; any other value gives false.
            fishnetTennisDetailsCoverage.needAdvantage = obj.getString("advantage") == "c"
            fishnetTennisDetailsCoverage.tieBreakType = obj.optInt("tiebreak")
        }
        return fishnetTennisDetailsCoverage
    }
}
