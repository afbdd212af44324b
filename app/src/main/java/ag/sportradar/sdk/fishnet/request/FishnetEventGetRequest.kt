/*
 * Fetches the event feed and groups the parsed events under their matches, keeping only matches
 * whose start falls on today's day of month. Each event object is first filtered by sport. Its
 * embedded "match" is then parsed to a contest, and the event itself is parsed to an event tied to
 * that contest. The resolver attaches a competition and a stage to each match. Contests with the
 * same id share one instance, so groupBy collects their events under a single key. The final
 * filter compares start times against the config's accurate time.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.Contester

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.ContestsEventsRequest
import ag.sportradar.sdk.core.response.ContestsEventsResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetMatch
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.EventParser
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.parser.MatchParser

import java.util.Calendar

class FishnetEventGetRequest<C : Contest<*, *, *, *>>(
    private val filterSports: Array<Sport<*, *, *, *, *>>?,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver,
    private val environment: LoadableEnvironment
) : FishnetRequest<ContestsEventsResponse<C>>(config, modelResolver),
    ContestsEventsRequest<C> {

    override val urlPath: String get() =
        "event_get"

    @Suppress("UNCHECKED_CAST")
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): ContestsEventsResponse<C> {
        // Events of the same match share one contest instance
        val contestsById = mutableMapOf<Long?, C>()

        // An event without "_sid" is checked as sport id -1. When filterSports is null, every
        // sport passes. Otherwise a sport must be equal to one in the array.
        val eventsByContest = (parsedModel?.dataArray?.asObjArray()
            ?.filter { FishnetSportParser.create(it["_sid"]?.asLong ?: -1).let { sport ->
                filterSports == null || filterSports.contains(sport)
            }}?.mapNotNull { eventObj ->
                eventObj.optJsonObject("match")?.let { matchObj ->
                    MatchParser.parseToMatch(
                        obj = matchObj,
                        timeProvider = config.accurateTimeProvider,
                        modelResolver = modelResolver,
                        environment = environment,
                        config = config
                    )
                        ?.let { contest ->
                            EventParser.mapToEvent<Contester>(
                                json = eventObj,
                                match = contest,
                                environment = environment,
                                modelResolver = modelResolver,
                                config = config
                            )
                                ?.let { event ->
                                    val sport = contest.sport

                                    // "_tid" on the event object gives the tournament stage id,
                                    // while "_utid" on the match object gives the unique
                                    // tournament id.
                                    val tournamentId = eventObj["_tid"].asLong

                                    val admixTournamentId = matchObj["_utid"].asLong

                                    // "_rcid" defaults to -1 when absent. The resolved category's
                                    // id then scopes both lookups below.
                                    val category = modelResolver?.getCategoryById(
                                        id = eventObj.optLong("_rcid", -1),
                                        sport = sport
                                    )

                                    val uniqueTournament = modelResolver?.getUniqueTournamentById(
                                        id = admixTournamentId,
                                        categoryId = category?.id,
                                        sport = sport
                                    )

                                    val tournamentStage = modelResolver?.getTournamentStageById(
                                        id = tournamentId,
                                        categoryId = category?.id,
                                        sport = sport
                                    )

                                    // The cast requires MatchParser to return a FishnetMatch.
                                    val match = contest as FishnetMatch
                                    match.competition = uniqueTournament
                                    match.parentStage = tournamentStage

                                    // For a repeated id, getOrPut returns the first contest
                                    // parsed, and later contests only contribute their event. For
                                    // example, three events of match 42 give one key holding three
                                    // events.
                                    contestsById.getOrPut(match.id) { contest as C } to event
                                }
                        }
                }
            }
            ?: emptyList())
            .groupBy(
                { (match) -> match },
                { (_, event) -> event }
            )

        // Keep only contests starting on the current day of month
        val now = Calendar.getInstance().apply {
            // "Now" comes from the configured accurate time rather than the device clock.
            time = config.accurateTimeProvider.accurateTime
        }
        val nowDayOfMonth = now[Calendar.DAY_OF_MONTH]

        val calendar = Calendar.getInstance()
        val finalList = eventsByContest.filter {
            // Contests without a start time are dropped. The one calendar instance is reused for
            // every entry.
            calendar.time = it.key.startTime?.time ?: return@filter false
            val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
            // Only the day of month is compared, so now on the 5th keeps matches starting on any
            // month's 5th.
            nowDayOfMonth == dayOfMonth
        }

        // groupBy and Map.filter both keep insertion order, so contests stay in the order they
        // were first seen in the feed.
        return ContestsEventsResponse(finalList)
    }
}
