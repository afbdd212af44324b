/*
 * Loads match info for one match id and builds a MatchInfoResponse around the parsed match. The
 * match object is parsed first, and only if that succeeds are stadium, attendance, managers,
 * officials, jerseys, category and tournament read from the same data object. The stadium and
 * parent stage are also written onto the match itself. The competition is looked up through the
 * cross-request model resolver handed to the base request.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.Officials
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetMatch
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser
import ag.sportradar.sdk.fishnet.parser.MatchJerseysParser
import ag.sportradar.sdk.fishnet.parser.MatchParser
import ag.sportradar.sdk.fishnet.parser.PlayerParser
import ag.sportradar.sdk.fishnet.parser.StadiumParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optJsonArray
import ag.sportradar.sdk.fishnet.request.optJsonObject

open class FishnetMatchInfoRequest(
    val matchId: Int,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<MatchInfoResponse>(config, modelResolver) {

    override val urlPath: String
        get() = "match_info/$matchId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): MatchInfoResponse {
        parsedModel?.dataObj?.let { data ->
            val contest = data.optJsonObject("match")?.let { match ->
                MatchParser.parseToMatch(match, config.accurateTimeProvider, modelResolver, environment, config)
            }
            // Everything below needs a parsed match. Without one, the call falls through to the
            // all-null response.
            contest?.let {
                val stadium = data.optJsonObject("stadium")?.let { obj -> StadiumParser.mapToStadium(obj) }
                // Attendance arrives as a string, so "12500" becomes 12500, and a missing or
                // non-numeric value becomes null.
                val attendance = data.getString("attendance")?.toIntOrNull()
                val jerseys = MatchJerseysParser.mapToMatchJerseys(data.optJsonObject("jerseys"))
                // Without a manager object both managers are null; with one, home and away are
                // each read independently.
                val (homeManager, awayManager) = data.optJsonObject("manager")?.let { manager ->
                    Pair(manager.optJsonObject("home")?.let { obj -> PlayerParser.mapToManager(obj) },
                        manager.optJsonObject("away")?.let { obj -> PlayerParser.mapToManager(obj) })
                } ?: Pair(null, null)
                val referee = data.optJsonObject("referee")?.let { obj -> PlayerParser.mapToReferee(obj) }
                val secretary = data.optJsonObject("secretary")?.let { obj -> PlayerParser.mapToOfficial(obj) }
                val timekeeper = data.optJsonObject("timekeeper")?.let { obj -> PlayerParser.mapToOfficial(obj) }
                val supervisor = data.optJsonObject("matchsupervisor")?.let { obj -> PlayerParser.mapToOfficial(obj) }
                val referees = data.optJsonArray("referees")?.mapNotNull { ref ->
                    ref.asJsonObject()?.let { obj -> PlayerParser.mapToReferee(obj) }
                }
                // Officials is always built, even when there is no officials object, in which case
                // both of its lists are null.
                val officials = data.optJsonObject("officials").let { official ->
                    Officials(
                        official?.optJsonArray("home")?.mapNotNull { element -> element.asJsonObject()?.let { obj -> PlayerParser.mapToOfficial(obj) } },
                        official?.optJsonArray("away")?.mapNotNull { element -> element.asJsonObject()?.let { obj -> PlayerParser.mapToOfficial(obj) } }
                    )
                }
                (it as? FishnetMatch)?.venue = stadium
                val category = CompetitionParser.mapToCategory(data.getAsJsonObject("realcategory"), it.sport, modelResolver)
                val parent = data.getAsJsonObject("tournament")?.let { obj ->
                    CompetitionParser.mapToStage(obj, it.sport, null, category, modelResolver)
                }
                (it as FishnetMatch).parentStage = parent
                // The competition is resolved from the stage parent's id together with the
                // category id and sport. Without a resolver it becomes null, and without a stage
                // or stage parent it stays unchanged.
                parent?.let { stage ->
                    stage.parent?.let { competition ->
                        it.competition = modelResolver?.getUniqueTournamentById(competition.id, category?.id, it.sport)
                    }
                }
                return MatchInfoResponse(it, stadium, attendance, homeManager, awayManager,
                        referee, referees, secretary, timekeeper, supervisor, officials, jerseys)
            }
        }

        // Reached when there is no data object or no match object, or when the match could not be
        // parsed.
        return MatchInfoResponse(null, null, null, null, null, null, null, null, null, null, null, null)
    }

}
