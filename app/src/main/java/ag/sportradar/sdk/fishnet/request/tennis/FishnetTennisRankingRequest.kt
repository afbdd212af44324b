/*
 * Builds the tennis ranking request for one gender and ranking type, and turns the feed's reply
 * into a TennisRankingResponse. The constructor arguments become numeric keys in urlPath.
 * handleParsedModel then reads the "teams" array and pairs each entry's ranking and points with a
 * team built by TeamParser. The environment, model resolver and configuration are passed on so
 * that parsed teams share the request's context.
 */
package ag.sportradar.sdk.fishnet.request.tennis

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.model.tennis.FishnetTennisTeamRank
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.parser.TeamParser
import ag.sportradar.sdk.fishnet.request.asObjArray
import ag.sportradar.sdk.fishnet.request.optInt
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisRankingRequest
import ag.sportradar.sdk.sports.model.tennis.TennisRankingResponse
import ag.sportradar.sdk.sports.model.tennis.TennisRankingType
import ag.sportradar.sdk.sports.model.tennis.TennisTeam

internal open class FishnetTennisRankingRequest(
    val gender: Gender,
    val type: TennisRankingType,
    private val limit: Int,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver
) :
    FishnetRequest<TennisRankingResponse>(config, modelResolver), TennisRankingRequest {

    /**
     * Numeric ranking-type code placed in the URL; because the when is used as a value it must
     * cover every TennisRankingType, so a new type without a branch fails to compile.
     */
    private val rankingKey: Int by lazy {
        when (type) {
            TennisRankingType.Singles -> 1
            TennisRankingType.Doubles -> 2
            TennisRankingType.SinglesRaceToLondon -> 4
            TennisRankingType.DoublesRaceToLondon -> 5
        }
    }

    private val genderKey: Int by lazy {
        when (gender) {
            Gender.Male -> 0
            Gender.Female -> 1
        }
    }

    /**
     * The path is gender key, ranking key, then limit; for example Female, Doubles and limit 50
     * give "tennis_ranking/1/2/50".
     */
    override val urlPath: String get() {
        return "tennis_ranking/$genderKey/$rankingKey/$limit"
    }

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TennisRankingResponse {
        // mapNotNull skips entries that lack a "team" object. When the parsed model or its dataObj
        // is null, rankings stays null and is passed to the response as is. The cast throws if
        // TeamParser returns a team that is not a TennisTeam.
        val rankings = parsedModel?.dataObj?.run { get("teams").asObjArray() }?.mapNotNull { rankModelObj ->
            rankModelObj.optJsonObject("team")?.let { teamObj ->
                FishnetTennisTeamRank(
                    ranking = rankModelObj.optInt("ranking"),
                    points = rankModelObj.optInt("points"),
                    team = TeamParser.mapToTeam(
                        teamObj,
                        FishnetSportParser.ensureProperId(Tennis),
                        environment,
                        modelResolver,
                        config
                    ) as TennisTeam
                )
            }
        }
        return TennisRankingResponse(rankings)
    }

    override val isTimezoneIndependantRequest: Boolean = true
}
