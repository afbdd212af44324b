/*
 * Fetches recent or upcoming meetings between two teams and returns them as a typed
 * ContestsResponse. The path is built from both team ids and a count, and the direction picks
 * either the previous matches array or the next entry. Real categories and tournaments from the
 * same feed are parsed first, so each match can be linked to its tournament stage through its
 * _tid. Matches without a known stage are left out. FishnetMatch results also get their
 * competition resolved from the stage's parent id.
 */
package ag.sportradar.sdk.fishnet.request.team

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.request.ContestsRequest
import ag.sportradar.sdk.core.response.ContestsResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetMatch
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser
import ag.sportradar.sdk.fishnet.parser.MatchParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.asObjArray
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.toMap

internal class FishnetTeamMeetingsRequest<T : Match<*, *, *, *, *>>(
    private val team1Uid: Long,
    private val team2Uid: Long,
    val count: Int,
    val sport: Sport<T, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver,
    private val environment: LoadableEnvironment,
    private val direction: TemporalDirection = TemporalDirection.Previous
) : FishnetRequest<ContestsResponse<out T>>(config, modelResolver), ContestsRequest<T> {
    /**
     * For example, teams 7 and 9 with count 10 give stats_team_versusrecent/7/9/10. The direction
     * does not change the path.
     */
    override val urlPath: String
        get() = "stats_team_versusrecent/$team1Uid/$team2Uid/$count"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): ContestsResponse<T> {
        val arr = if (direction == TemporalDirection.Previous) {
            parsedModel?.dataObj?.get("matches")?.asObjArray()
        } else {
            // The next entry may be a single object, which is wrapped into a one-item list, or an
            // array.
            parsedModel?.dataObj?.optJsonObject("next")?.let { listOf(it) }
                ?: parsedModel?.dataObj?.optJsonObjArray("next")
        }

        // A missing list, or one holding only nulls, returns an empty response before any
        // categories or tournaments are parsed.
        if (arr == null || arr.filterNotNull().isEmpty())
            return ContestsResponse(emptyList())

        // Categories are keyed by their feed key as a Long, so tournaments can find them by _rcid.
        val categories = parsedModel?.dataObj?.get("realcategories")?.asJsonObject()?.toMap { key, it ->
            key.toLong() to CompetitionParser.mapToCategory(it, sport, modelResolver)
        }
        // Each tournament's category is looked up by the tournament's "_rcid" field.
        val tournaments = parsedModel?.dataObj?.get("tournaments")?.asJsonObject()?.toMap { key, it ->
            val category = it["_rcid"]?.asLong?.let { rcid -> categories?.get(rcid) }
            key.toLong() to CompetitionParser.mapToStage(it, sport, null, category, modelResolver)
        }

        // Pairs each raw match with the stage for its _tid. The filter then drops matches whose
        // tournament is absent from the tournaments map, so those never reach the parser.
        val matches = arr.mapNotNull {
            val tourId = it["_tid"].asLong
            val stage = tournaments?.get(tourId)
            it to stage
        }.filter {
            it.second != null
        }.mapNotNull {
            // The cast to T is unchecked and relies on the parser producing this sport's match
            // type. A null parse result is dropped by mapNotNull.
            @Suppress("UNCHECKED_CAST")
            val match = MatchParser.parseToMatch(
                it.first,
                config.accurateTimeProvider,
                modelResolver,
                environment,
                config
            ) as T?
            match?.let { m ->
                (m as? FishnetMatch)?.let { fm ->
                    fm.parentStage = it.second
                    // The competition is resolved with the match's own sport, not the request's
                    // sport.
                    it.second?.parent?.id?.let { sid ->
                        fm.competition = modelResolver?.getUniqueTournamentById(sid, null, m.sport)
                    }
                }
                m
            }
        }

        return ContestsResponse(matches)
    }
}
