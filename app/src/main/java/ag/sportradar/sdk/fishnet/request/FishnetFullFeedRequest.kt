/*
 * Parses a full event feed for one day offset by streaming it with Gson's JsonReader. The parse
 * walks from the top-level object into the "doc" array and its "data" sports, and builds a JSON
 * tree only for each accepted sport's "realcategories". Matches parsed from those categories are
 * gathered in the shared result map, and both getParsedModel and handleParsedModel return that map
 * filtered to contests whose start day-of-month equals offsetDate. Accepted sports are stored in
 * the model resolver while parsing, and storeToModelResolver later stores the distinct parent
 * stages of the returned matches.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.SportRadarModel
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.request.ContestsEventsRequest
import ag.sportradar.sdk.core.response.ContestsEventsResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.IndexedModel
import ag.sportradar.sdk.fishnet.model.FishnetMatch
import ag.sportradar.sdk.fishnet.model.FishnetTeam
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.model.SpecialFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.parser.MatchParser
import ag.sportradar.sdk.fishnet.parser.isSupported

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

import java.io.InputStream
import java.io.InputStreamReader
import java.util.Calendar

/**
 * A null filterSports accepts every supported sport with live coverage; otherwise a sport must
 * also be contained in the array.
 */
internal open class FishnetFullFeedRequest<T : Contest<*, *, *, *>>(
    private val dayOffset: Int,
    private val filterSports: Array<Sport<*, *, *, *, *>>?,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver,
    private val environment: LoadableEnvironment
) : ag.sportradar.sdk.fishnet.request.FishnetRequest<ContestsEventsResponse<T>>(
    config,
    modelResolver
), ContestsEventsRequest<T> {

    /**
     * Only the day of month is kept: an accurate time of 30 January with dayOffset 2 rolls to 1
     * February, giving 1. Being lazy, it is computed from the accurate time at first use rather
     * than at construction.
     */
    private val offsetDate : Int by lazy {
        val offsetCalendar = Calendar.getInstance().also {
            it.time = config.accurateTimeProvider.getAccurateTime()
            it.add(Calendar.DATE, dayOffset)
        }
        offsetCalendar[Calendar.DATE]
    }

    /**
     * Filled by parseSportCategories during getParsedModel and never cleared here, so repeated
     * parses on one instance add to it. Values are always empty lists, because only the keys are
     * used as contests.
     */
    private val result = mutableMapOf<T, List<Event<*>>>()

    /**
     * With dayOffset -1 and service id 5 this yields "event_fullfeed/-1/5".
     */
    override val urlPath: String get() {
        return "event_fullfeed/${dayOffset}/${config.serviceId}"
    }

    /**
     * Consumes one "data" array of sport objects. Accepted sports get consecutive indexes starting
     * at index, so a rejected sport leaves no gap. They are stored in the resolver in a single
     * call after the closing bracket is read.
     */
    private fun handleDataArray(reader: JsonReader, index: Int) {
        reader.beginArray()

        // Only this array's own closing bracket lowers the count; handleSportObj consumes each
        // sport object completely, so the END_ARRAY seen here closes this array.
        var arrayDepth = 1
        val sports = mutableSetOf<IndexedModel<Sport<*, *, *, *, *>>>()
        var parsedIndex = index
        while (arrayDepth > 0) {
            val token = reader.peek()
            when (token) {
                JsonToken.END_ARRAY -> {
                    arrayDepth--
                    reader.endArray()
                }
                JsonToken.BEGIN_OBJECT -> {
                    val data = handleSportObj(reader)
                    if (data != null) {
                        val (sport, categories) = data
                        sports.add(IndexedModel(sport, parsedIndex++))
                        parseSportCategories(sport, categories, result)
                    }
                }
                else -> handlePrimitiveToken(reader, token)
            }
        }

        // modelResolver is nullable here, so without a resolver the sports are parsed but not
        // stored.
        modelResolver?.storeSports(sports)
    }

    /**
     * Handles "data" given as a single object: its one field name is skipped and that field's
     * value is read as the sport object, which is stored under the data index itself.
     */
    private fun handleDataObject(reader: JsonReader, index: Int) {
        reader.beginObject()
        reader.nextName()
        val data = handleSportObj(reader)
        reader.endObject()

        if (data != null) {
            val sport = data.first
            parseSportCategories(sport, data.second, result)
            modelResolver?.storeSports(setOf(IndexedModel(sport, index)))
        }
    }

    /**
     * Reads one element of the "doc" array and dispatches each value by the most recent field name
     * held in river. Returns its _maxage, or -1 when that field is absent. dataIndex counts the
     * "data" values so that each one gets its own resolver index.
     */
    private fun handleDocObject(reader: JsonReader): Long {
        reader.beginObject()

        var river = ""
        var maxAge = -1L
        var depth = 1
        var dataIndex = 0

        while (depth > 0) {
            val token = reader.peek()
            when (token) {
                JsonToken.END_OBJECT -> {
                    depth--
                    reader.endObject()
                }
                JsonToken.NAME -> river = reader.nextName()
                JsonToken.BEGIN_ARRAY -> if (river == "data") {
                    handleDataArray(reader, dataIndex++)
                } else {
                    reader.skipValue()
                }
                JsonToken.BEGIN_OBJECT -> if (river == "data") {
                    handleDataObject(reader, dataIndex++)
                } else {
                    reader.skipValue()
                }
                JsonToken.NUMBER -> if (river == "_maxage") {
                    // Read as a string and then converted, so a fractional value such as 1.5
                    // throws NumberFormatException.
                    maxAge = reader.nextString().toLong()
                } else {
                    reader.nextString()
                }
                else -> handlePrimitiveToken(reader, token)
            }
        }

        return maxAge
    }

    /**
     * Returns whether the end of document was reached
     */
    private fun handlePrimitiveToken(reader: JsonReader, token: JsonToken): Boolean {
        // Consumes exactly one token without interpreting it, which lets callers step past
        // structure they ignore. END_DOCUMENT is not consumed and is the only case that returns
        // true.
        when (token) {
            JsonToken.BEGIN_ARRAY -> {
                reader.beginArray()
            }
            JsonToken.END_ARRAY -> {
                reader.endArray()
            }
            JsonToken.BEGIN_OBJECT -> {
                reader.beginObject()
            }
            JsonToken.END_OBJECT -> {
                reader.endObject()
            }
            JsonToken.STRING -> {
                reader.nextString()
            }
            JsonToken.NUMBER -> {
                reader.nextString()
            }
            JsonToken.BOOLEAN -> {
                reader.nextBoolean()
            }
            JsonToken.NULL -> {
                reader.nextNull()
            }
            JsonToken.END_DOCUMENT -> {
                return true
            }
            else -> reader.skipValue()
        }

        return false
    }

    /**
     * Json Loop:
     * ```json
     * {
     *   "queryUrl": "",
     *   "doc": [
     *     {
     *       "_maxage": 0,
     *       "data": [
     *         {
     *           "name": "",
     *           "_sid": 0,
     *           "realcategories": [
     *             {
     *               "tournaments": [
     *                 {
     *                   "_utid": 0,
     *                   "_rcid": 0,
     *                   "matches": [...]
     *                 }
     *               ]
     *             }
     *           ]
     *         }
     *       ]
     *     }
     *   ]
     * }
     * ```
     */
    override fun getParsedModel(inputStream: InputStream?): SpecialFeedStructure<ContestsEventsResponse<T>> {
        val reader = JsonReader(InputStreamReader(inputStream))
        // The loop below ends only when handlePrimitiveToken meets END_DOCUMENT, which follows the
        // closing brace of this top-level object.
        reader.beginObject()

        var queryUrl = ""
        var maxAge = 0L
        var endReached = false
        var river = ""

        while (!endReached) {
            val token = reader.peek()
            when (token) {
                JsonToken.BEGIN_ARRAY -> if (river == "doc") {
                    reader.beginArray()

                    var arrayEnded = false
                    while (!arrayEnded) {
                        val token = reader.peek()
                        when (token) {
                            JsonToken.BEGIN_OBJECT -> {
                                // Each doc element overwrites maxAge, so with several elements the
                                // last one's value wins, including -1 if it lacks _maxage.
                                maxAge = handleDocObject(reader)
                            }
                            JsonToken.END_ARRAY -> {
                                reader.endArray()
                                arrayEnded = true
                            }
                            else -> handlePrimitiveToken(reader, token)
                        }
                    }
                } else {
                    reader.skipValue()
                }
                JsonToken.NAME -> {
                    // Remembered so the next value token can be matched to its field name.
                    river = reader.nextName()
                }
                JsonToken.STRING -> if (river == "queryUrl") {
                    queryUrl = reader.nextString()
                } else {
                    reader.nextString()
                }
                else -> endReached = handlePrimitiveToken(reader, token)
            }
        }

        val calendar = Calendar.getInstance()
        return SpecialFeedStructure(
            maxAge,
            queryUrl,
            ContestsEventsResponse(
                result.filter { k ->
                    k.key.startTime?.time?.let { calendar.time = it }
                    // Compares only the day of month, so a contest starting on 1 March still
                    // matches an offsetDate of 1 computed for 1 February. The calendar is reused
                    // across entries and is set only when a start time is present.
                    return@filter (offsetDate == calendar[Calendar.DATE])
                }
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): ContestsEventsResponse<T> {
        // Because the type argument is erased, the cast checks only that the model is a
        // SpecialFeedStructure. Any other model, or null, falls back to filtering result the same
        // way getParsedModel does.
        return (parsedModel as? SpecialFeedStructure<ContestsEventsResponse<T>>)?.data ?: run {
            val calendar = Calendar.getInstance()
            ContestsEventsResponse(
                result.filter { k ->
                    k.key.startTime?.time?.let { calendar.time = it }
                    return@filter (offsetDate == calendar[Calendar.DATE])
                })
        }
    }

    override fun storeToModelResolver(
        modelResolver: CrossRequestModelResolver,
        response: ContestsEventsResponse<T>
    ) {
        // A set, so a stage shared by many matches is stored once.
        val stages = mutableSetOf<TournamentStage>()

        @Suppress("UNCHECKED_CAST")
        (response.contests as? List<FishnetMatch>)?.forEach {
            it.parentStage?.let { stages.add(it) }
        }

        modelResolver.storeTournamentStages(stages)
    }

    /**
     * Reads one sport object and returns the accepted sport with its "realcategories" array, or
     * null when the sport is rejected or the object held no array. The sport is created when an
     * array is met, from the name and _sid read so far, so those fields must come before the
     * arrays or the defaults are used.
     */
    private fun handleSportObj(reader: JsonReader): Pair<Sport<*, *, *, *, *>, JsonArray?>? {
        var sport: Sport<*, *, *, *, *>? = null
        var categoriesArray: JsonArray? = null

        reader.beginObject()

        var depth = 1
        var river = ""
        var sportName = ""
        var sportId = -1L

        while (depth > 0) {
            val token = reader.peek()
            when (token) {
                JsonToken.END_OBJECT -> {
                    depth--
                    reader.endObject()
                }
                JsonToken.BEGIN_ARRAY -> {
                    val fetchedSport = FishnetSportParser.create(sportId, sportName)
                    sport =
                        fetchedSport
                            .takeIf {
                                it.isSupported() &&
                                    it.hasLiveCoverage &&
                                    (filterSports == null || filterSports.contains(it))
                            }
                    if (sport != null && river == "realcategories") {
                        // Only this array is built into a Gson tree; every other value in the
                        // sport object is streamed past.
                        categoriesArray = JsonParser().parse(reader).asJsonArray()
                    } else {
                        reader.skipValue()
                    }
                }
                JsonToken.NAME -> river = reader.nextName()
                JsonToken.STRING -> if (river == "name") {
                    sportName = reader.nextString()
                } else {
                    reader.skipValue()
                }
                JsonToken.NUMBER -> if (river == "_sid") {
                    sportId = reader.nextInt().toLong()
                } else {
                    reader.skipValue()
                }
                else -> handlePrimitiveToken(reader, token)
            }
        }

        return sport?.let { it to categoriesArray }
    }

    /**
     * Categories loop:
     * ```json
     * "realcategories": [
     *      {
     *          "tournaments": [...]
     *      }
     * ]
     * ```
     */
    private fun parseSportCategories(
        sport: Sport<*, *, *, *, *>,
        jsonCategories: JsonArray?,
        matchesList: MutableMap<T, List<Event<*>>>
    ) {
        // A null array, such as when the sport had no "realcategories", adds nothing.
        jsonCategories?.let { categoryArray ->
            categoryArray.forEach { categoryElement ->

                val categoryObj = categoryElement.asJsonObject
                val category = CompetitionParser.mapToCategory(categoryObj, sport, modelResolver)

                categoryObj.getAsJsonArray("tournaments")?.forEach { tournamentElement ->

                    val tournamentObj = tournamentElement.asJsonObject
                    // Looked up by unique tournament id and category id. Without a resolver,
                    // tournament stays null and the matches get a null competition.
                    val tournament = modelResolver?.getUniqueTournamentById(
                        tournamentObj["_utid"].asLong,
                        tournamentObj["_rcid"].asLong,
                        sport
                    )
                    tournament?.parent = category

                    val stage =
                        CompetitionParser.mapToStage(
                            tournamentObj, sport, tournament, category, modelResolver
                        )

                    /**
                     * Matches loop:
                     * ```json
                     * "tournaments": [
                     *     {
                     *          "matches": [...]
                     * ```
                     */
                    tournamentObj.getAsJsonArray("matches")?.forEach { matchElement ->

                        val matchObj = matchElement.asJsonObject
                        // Matches for which the parser returns null are skipped.
                        MatchParser.parseToMatch(
                            matchObj,
                            config.accurateTimeProvider,
                            modelResolver,
                            environment,
                            config
                        )?.apply {
                            // Each parsed match is assumed to be a FishnetMatch; the cast throws
                            // ClassCastException otherwise.
                            val match = this as FishnetMatch
                            match.competition = tournament
                            match.parentStage = stage
                            contesters.forEach {

                                /**
                                 * Provide sport to each FishnetTeam from match
                                 */
                                if (it is FishnetTeam<*>) {
                                    it.sport = sport
                                }
                            }
                            @Suppress("UNCHECKED_CAST")
                            matchesList[this as T] = emptyList()
                        }
                    }
                }
            }
        }
    }
}
