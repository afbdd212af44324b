/*
 * Builds the tennis surface ranking request for one gender, court surface and result limit, and
 * converts the feed's "players" array into a TennisSurfaceRankingResponse. Each player object is
 * read twice: once as a team through TeamParser, and once for its nested "groundstats" object.
 * That nested object supplies the ranking, the ground and the ground statistics.
 */
package ag.sportradar.sdk.fishnet.request.tennis

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.model.tennis.FishnetTennisTeamSurfaceRank
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.parser.TeamParser
import ag.sportradar.sdk.fishnet.parser.TennisGroundParser
import ag.sportradar.sdk.fishnet.parser.TennisGroundStatisticsParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisGround
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.tennis.TennisTeamSurfaceRank

import com.google.gson.JsonObject

internal open class FishnetTennisSurfaceRankingRequest(
    val gender: Gender,
    val groundType: TennisGround,
    val limit: Int,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver
) : FishnetRequest<TennisSurfaceRankingResponse>(config, modelResolver) {
    /**
     * Any gender other than Male maps to key 1, and the surface is written as the id from
     * TennisGroundParser; for example Male with limit 20 gives "tennis_surfaceranking/0/<ground
     * id>/20".
     */
    override val urlPath: String get() {
        val genderKey = if (gender == Gender.Male) 0 else 1
        return "tennis_surfaceranking/$genderKey/${TennisGroundParser.getId(groundType)}/$limit"
    }

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TennisSurfaceRankingResponse {
        // A null parsed model or dataObj yields an empty list. A player whose ground id is not
        // recognised produces null, and filterNotNull removes it.
        val tennisRanking = parsedModel?.dataObj?.run {
            getAsJsonArray("players").map { subObj ->
                subObj.asJsonObject.let { asJsonObject ->
                    val team = TeamParser.mapToTeam(
                        asJsonObject,
                        FishnetSportParser.ensureProperId(Tennis),
                        environment,
                        modelResolver,
                        config
                    ) as TennisTeam
                    parseGroundStats(asJsonObject.getAsJsonObject("groundstats"), team)
                }
            }.filterNotNull()
        } ?: emptyList()
        return TennisSurfaceRankingResponse(tennisRanking)
    }

    override val isTimezoneIndependantRequest: Boolean = true

    /**
     * The ranking comes from the groundstats object, not from the player object. The result is
     * null when TennisGroundParser.getType finds no ground for the groundid value.
     */
    private fun parseGroundStats(obj: JsonObject, team: TennisTeam): TennisTeamSurfaceRank? {
        return TennisGroundParser.getType(obj["groundid"].asLong)?.let {
            FishnetTennisTeamSurfaceRank(
                ranking = obj["ranking"].asInt,
                team = team,
                ground = it,
                groundStatistics = TennisGroundStatisticsParser.parseGroundStats(obj)
            )
        }
    }
}
