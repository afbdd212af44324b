/*
 * Supplies the pesapallo-specific Fishnet types to the generic MatchParser. It gives MatchParser a
 * coverage object, a fresh match instance and a match status for it to fill. The parsing steps
 * themselves stay in MatchParser.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetPesapalloDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetPesapalloMatch
import ag.sportradar.sdk.fishnet.model.FishnetPesapalloMatchStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloDetailsCoverage
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatch
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchStatus
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeam

import com.google.gson.JsonObject

internal object PesapalloParser :
    MatchParser<PesapalloTeam, PesapalloDetailsCoverage, PesapalloMatchStatus, TeamIntScoreWithPeriods<PesapalloTeam, HalftimeBasedPeriodStatus>, PesapalloMatch>() {
    /**
     * The JSON is ignored, even when null, so every match gets default coverage.
     */
    override fun parseCoverage(obj: JsonObject?) = FishnetPesapalloDetailsCoverage()
    /**
     * A new match is created per call, bound to the given environment and time provider.
     */
    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider) =
        FishnetPesapalloMatch(environment, timeProvider)

    /**
     * The status is built straight from the type, id and name passed in, with no
     * pesapallo-specific mapping.
     */
    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String) =
        FishnetPesapalloMatchStatus(type, id, name)
}
