/*
 * Turns a cup roster JSON payload into a FishnetCupRoster tree of round sets, rounds and blocks.
 * createCupRoster parses each round set through createCupRoundSet. That parses each round through
 * createCupRound, which builds blocks with createCupBlock, and createCupBlock hands every match to
 * MatchParser. Round-set parsing links rounds to their neighbours by round number. Only after
 * every round set is built does createCupRoster wire block parents and children by id and collect
 * the team list, because those links can cross rounds and round sets.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetCupBlock
import ag.sportradar.sdk.fishnet.model.FishnetCupRoster
import ag.sportradar.sdk.fishnet.model.FishnetCupRound
import ag.sportradar.sdk.fishnet.model.FishnetCupRoundSet
import ag.sportradar.sdk.fishnet.model.FishnetMatch
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optInt
import ag.sportradar.sdk.fishnet.request.optJsonArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.optString

import com.google.gson.JsonObject

object CupRosterParser {
    private fun <
            C : Match<*, *, *, *, *>,
            T : Team<*>
            > createCupBlock(obj: JsonObject, modelResolver: CrossRequestModelResolver?,
                             accurateTimeProvider: AccurateTimeProvider, loadableEnvironment: LoadableEnvironment, configuration: FishnetConfiguration): FishnetCupBlock<C, T> {
        // The block _id is required, so a missing one throws. The other block fields fall back
        // through the opt helpers.
        val blockId : Long = obj.get("_id").asLong
        // Starts as the winner's raw _id from the payload. The loop below rewrites it to the
        // matching side's uid so it can be compared with the team1 and team2 ids.
        var winningTeamId : Long = obj.optLong("teamidwinner")
        val blockType: String = obj.optString("type")
        val parentIds : List<Long> = obj.optJsonArray("parents")?.map { it.asLong } ?: emptyList()
        val childrenIds : List<Long> = obj.optJsonArray("children")?.map { it.asLong } ?: emptyList()

        var team1 : T? = null
        var team2 : T? = null
        var winningTeam : T? = null

        // Entries are keyed by match id. Entries that are not objects, or that do not parse into
        // C, are dropped by mapNotNull, and toMap keeps the JSON order.
        val matches = obj.get("matches")?.asJsonObject()?.entrySet()?.mapNotNull { matchIdWithMatch ->
            val matchId = matchIdWithMatch.key.toLong()
            val matchJson = matchIdWithMatch.value
            val parsedMatch = if (matchJson.isJsonObject) MatchParser.parseToMatch(matchJson.asJsonObject, accurateTimeProvider, modelResolver, loadableEnvironment, configuration) as? C else null
            // Sides and winner are taken from each match in turn until a winner resolves. So team1
            // and team2 come from the match that resolved it, or from the last match when none
            // does, and a match that failed to parse sets them to null.
            if (winningTeam == null) {
                team1 = parsedMatch?.team1 as? T
                team2 = parsedMatch?.team2 as? T
                // map the winner's "_id" to the team "uid" of the matching side
                winningTeamId = if (matchJson.asJsonObject()?.optJsonObject("teams") != null && winningTeamId == matchJson.asJsonObject()?.optJsonObject("teams")?.optJsonObject("home")?.optLong("_id")) { matchJson.asJsonObject()?.optJsonObject("teams")?.optJsonObject("home")?.optLong("uid") ?: -1 } else if (matchJson.asJsonObject()?.optJsonObject("teams") != null && winningTeamId == matchJson.asJsonObject()?.optJsonObject("teams")?.optJsonObject("away")?.optLong("_id")) { matchJson.asJsonObject()?.optJsonObject("teams")?.optJsonObject("away")?.optLong("uid") ?: -1 } else { -1 }
                // Example: teamidwinner 7 with teams.home._id 7 and home uid 42 sets winningTeamId
                // to 42, and if team1.id is 42 the winner is team1. When no id matches, the winner
                // stays null.
                winningTeam = when (winningTeamId) {
                    team1?.id -> team1
                    team2?.id -> team2
                    else -> null
                }
            }
            (parsedMatch as? FishnetMatch)?.let { fishnetMatch ->
                fishnetMatch.competition = modelResolver?.getUniqueTournamentById(fishnetMatch.uniqueTournamentId, null, fishnetMatch.sport)
                // With a null resolver, both competition and parentStage are set to null.
                fishnetMatch.parentStage = modelResolver?.getTournamentStageById(fishnetMatch.tournamentId, null, fishnetMatch.sport)
            }
            if (parsedMatch != null) {
                matchId to parsedMatch
            } else {
                null
            }
        }?.toMap()
        // Parent and child links are kept only as ids here. createCupRoster turns them into block
        // references once all blocks exist.
        return FishnetCupBlock(blockId, blockType, winningTeam, team1, team2, matches?.values?.toList() ?: emptyList()).also {
            it.parentIds = parentIds
            it.childrenIds = childrenIds
        }
    }
    private fun <
            C : Match<*, *, *, *, *>,
            T : Team<*>
            > createCupRound (obj: JsonObject, modelResolver: CrossRequestModelResolver?,
                              accurateTimeProvider: AccurateTimeProvider, loadableEnvironment: LoadableEnvironment, configuration: FishnetConfiguration): FishnetCupRound<C, T> {

        val roundObj = obj.getAsJsonObject("round")
        val roundId = roundObj["_id"].asLong
        // The name prefers longname, then name, then an empty string. The round _id is required,
        // just like the block _id.
        val roundName = roundObj.getString("longname") ?: roundObj.getString("name") ?: ""
        val shortName = roundObj.getString("shortname") ?: ""
        val firstMatchDate = roundObj.optJsonObject("firstmatchdate")?.let { CalendarParser.mapToCalendar(it) }
        val lastMatchDate = roundObj.optJsonObject("lastmatchdate")?.let { CalendarParser.mapToCalendar(it) }

        val blocksObj = obj.optJsonObject("blocks")

        // Blocks whose value is not an object, or that end up with no parsed matches, are left out
        // of the round.
        var blocks = blocksObj?.entrySet()?.mapNotNull {
            it.value.asJsonObject()?.let { blockJson ->
                createCupBlock<C, T>(blockJson, modelResolver, accurateTimeProvider, loadableEnvironment, configuration).takeIf { it.matches.isNotEmpty() }
            }
        } ?: emptyList()

        return FishnetCupRound<C, T>(roundId, roundName, shortName, blocks).also {
            it.startDate = firstMatchDate
            it.endDate = lastMatchDate
        }
    }

    private fun <
            C : Match<*, *, *, *, *>,
            T : Team<*>
            > createCupRoundSet(obj: JsonObject, modelResolver: CrossRequestModelResolver?,
                                accurateTimeProvider: AccurateTimeProvider, loadableEnvironment: LoadableEnvironment, configuration: FishnetConfiguration) : FishnetCupRoundSet<C, T> {
        val roundSetId = obj.optLong("_id")
        val roundSetType = obj.optString("roundsettype")
        val roundSetNumber = obj.optInt("roundsetnumber")
        val firstMatchDate = obj.optJsonObject("firstmatchdate")?.let { CalendarParser.mapToCalendar(it) }
        val lastMatchDate = obj.optJsonObject("lastmatchdate")?.let { CalendarParser.mapToCalendar(it) }

        val roundsObj = obj.optJsonObject("rounds")
        val rounds = roundsObj?.entrySet()?.mapNotNull {
            val round = if (it.value.isJsonObject) createCupRound<C, T>(it.value.asJsonObject, modelResolver, accurateTimeProvider, loadableEnvironment, configuration) else null
            if (round != null) {
                // Round keys must be integer strings. A non-numeric key throws
                // NumberFormatException, which propagates out of createCupRoster.
                it.key.toInt() to round
            } else {
                null
            }
        }?.toMap() ?: emptyMap()

        // link each round to its neighbours, ordered by descending round number
        rounds.entries.map { it.key to it.value }.sortedByDescending { it.first }.forEachIndexed { i, entry ->
            val sortedMap = rounds.entries.map { it.key to it.value }.sortedByDescending { it.first }
            // Rounds are walked from the highest number to the lowest, so a round's parent is the
            // next higher number and its child the next lower. With keys 1, 2 and 3, round 2 gets
            // parent 3 and child 1, round 3 gets no parent and round 1 gets no child.
            if (i > 0) {
                rounds[entry.first]?.parentCupRound = rounds[sortedMap[i - 1].first]
            }
            if (i < rounds.entries.size - 1) {
                rounds[entry.first]?.childCupRound = rounds[sortedMap[i + 1].first]
            }
        }

        return FishnetCupRoundSet<C, T>(roundSetId, roundSetType, roundSetNumber, rounds).also {
            it.startDate = firstMatchDate
            it.endDate = lastMatchDate
        }
    }

    fun <
            C : Match<*, *, *, *, *>,
            T : Team<*>
            > createCupRoster(obj: JsonObject, modelResolver: CrossRequestModelResolver?,
                              timeProvider: AccurateTimeProvider, environment: LoadableEnvironment, config: FishnetConfiguration) : FishnetCupRoster<C, T> {
        val sportId = obj.optLong("sportid")

        // Without a cup object, the id and tournament id fall back to -1 and the name to an empty
        // string.
        val cupObj = obj.optJsonObject("cup")
        val cupId = cupObj?.optLong("_id") ?: -1L
        val tournamentId = cupObj?.optLong("tournamentid") ?: -1L
        val cupName = cupObj?.optString("name") ?: ""
        // Start and end are read as strings and parsed with the yyyy-MM-dd HH:mm:ss pattern. If
        // either is absent, the cup cannot be current.
        val startsAt = cupObj?.getString("start")?.let { CalendarParser.mapToCalendar(it, ConcurrentDateFormatAccess("yyyy-MM-dd HH:mm:ss")) }?.time
        val endsAt = cupObj?.getString("end")?.let { CalendarParser.mapToCalendar(it, ConcurrentDateFormatAccess("yyyy-MM-dd HH:mm:ss")) }?.time
        // The cup is current only when both bounds exist and the accurate time lies in the
        // half-open range from start to end. For example, with start 10:00 and end 12:00, 10:00 is
        // current but 12:00 is not.
        val isCurrent = if (cupObj == null) {
            false
        } else {
            (startsAt != null && endsAt != null && timeProvider.accurateTime >= startsAt && timeProvider.accurateTime < endsAt)
        }

        // Round sets are keyed by their numeric map key, not by their own _id, and non-object
        // values are skipped.
        val roundsets = obj.optJsonObject("roundsets")?.entrySet()?.mapNotNull {
            if (it.value.isJsonObject) {
                it.key.toLong() to createCupRoundSet<C, T>(it.value.asJsonObject, modelResolver, timeProvider, environment, config)
            } else {
                null
            }
        }?.toMap() ?: emptyMap()

        // Blocks from every round of every round set are flattened into one list so that parent
        // and child ids can be resolved across all of them.
        val allBlocks = roundsets.values.map { it.cupRounds.map { cupRound -> cupRound.blocks } }.flatten().flatten() as? List<FishnetCupBlock<C, T>>
        val teamMap = mutableMapOf<Long, T>()

        // teamMap dedupes teams by id. A later block's team with the same id replaces the stored
        // team but keeps the position where that id first appeared in the returned list.
        allBlocks?.forEach { block ->
            if (block.team1 != null) {
                teamMap.put(block.team1!!.id, block.team1!!)
            }
            if (block.team2 != null) {
                teamMap.put(block.team2!!.id, block.team2!!)
            }
            // Each lookup scans all blocks. Ids that match no kept block are simply absent from
            // parents or children, which includes blocks dropped for having no matches.
            block.parents = allBlocks.filter { block.parentIds.contains(it.id) }
            block.children = allBlocks.filter { block.childrenIds.contains(it.id) }
        }
        return FishnetCupRoster<C, T>(cupId, sportId, tournamentId, isCurrent, cupName, roundsets, teamMap.values.toList())
    }
}
