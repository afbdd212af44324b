/*
 * Splits a season's matches into named fixture groups, each with a date span, for the
 * SeasonFixture interface. The constructor runs createFixtures. It buckets matches by parent stage
 * and gives each match a key from its round name or its start day. It then sorts each group by
 * start time, sets the group's start and end dates, and orders the groups by end date. groups is
 * copied from the keys of groupedMatches afterwards, so it keeps that order.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.SeasonFixture
import ag.sportradar.sdk.core.model.SeasonFixtureGroup
import ag.sportradar.sdk.core.model.StageTypeEnum
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.fishnet.request.toStartOfDay
import java.text.DateFormat
import java.util.Calendar

internal class FishnetSeasonFixture<T : Match<*, *, *, *, *>>(
    private val matches: List<T>,
    private val tournaments: List<TournamentStage>
) : SeasonFixture<T> {

    override val groups: List<FishnetSeasonFixtureGroup>
    var groupedMatches: Map<FishnetSeasonFixtureGroup, List<T>> = emptyMap()

    init {
        // Must run before groups is assigned, since groups reads the map this call fills.
        createFixtures()
        groups = groupedMatches.keys.toList()
    }

    // Groups matches by round name, or by match day when the only group phase has a single round.
    private fun createFixtures() {
        val sortedFixtures = linkedMapOf<FishnetSeasonFixtureGroup, MutableList<T>>()
        val groupPhaseCount = tournaments.count { isGroupType(it) }
        val roundNamesPerTournament = hashMapOf<TournamentStage, HashSet<String>>()
        // Keyed by stage id, so stages that share an id also share one list.
        val matchesPerTournament = linkedMapOf<Long?, MutableList<T>>()

        fun getMatchesOfTournament(tournament: TournamentStage): MutableList<T> =
            matchesPerTournament.getOrPut(tournament.id) { mutableListOf() }

        fun getRoundNamesForTournament(tournament: TournamentStage) =
            roundNamesPerTournament.getOrPut(tournament) { hashSetOf() }

        matches.forEach {
            // A match that is not a FishnetMatch makes this cast throw.
            val match = it as FishnetMatch
            val tournament = match.parentStage
            // Matches without a parent stage go into no group, though getAllMatches still returns
            // them.
            if (tournament != null) {
                getRoundNamesForTournament(tournament).apply {
                    match.roundName?.let { roundName ->
                        add(roundName)
                    }
                }
                getMatchesOfTournament(tournament).add(it)
            }
        }

        tournaments.forEach { tournament ->
            val tournamentMatches = matchesPerTournament[tournament.id] ?: return@forEach
            // For example, if there is one group-phase stage and all its matches carry the round
            // name "Group A", its matches are grouped by day instead.
            val shouldNameByDate = isGroupType(tournament)
                    && groupPhaseCount == 1
                    && roundNamesPerTournament[tournament]?.size == 1
            val groupPerName = linkedMapOf<String, FishnetSeasonFixtureGroup>()

            tournamentMatches.forEach {
                val matchDate = it.startTime?.toStartOfDay()
                val roundName = (it as? FishnetMatch)?.roundName
                val groupKey = if (shouldNameByDate || roundName == null) {
                    if (matchDate != null) {
                        DateFormat.getDateInstance(DateFormat.SHORT).format(matchDate.time) ?: "/"
                    } else {
                        "/"
                    }
                } else {
                    roundName
                }

                // Groups compare equal by name, so the same key from different stages falls into
                // one shared group list.
                sortedFixtures.getOrPut(
                    groupPerName.getOrPut(groupKey) {
                        FishnetSeasonFixtureGroup(
                            groupKey
                        )
                    }
                ) { mutableListOf() }.add(it)
            }
        }

        sortedFixtures.forEach { (key, value) ->
            if (value.size > 1) {
                value.sortBy { it.startTime }
            }
            val localMatches = value
                .asSequence()
                .map(Match<*, *, *, *, *>::startTime)
                .sortedBy { it?.time }
            // When no match has a start time, the group starts at the current time.
            key.startDate = localMatches.firstOrNull()?.toStartOfDay() ?: Calendar.getInstance()
            key.endDate = localMatches.lastOrNull()
        }
        // Groups whose end date is null sort first.
        groupedMatches = sortedFixtures.entries.sortedBy { it.key.endDate }.associate { it.key to it.value }
    }

    private fun isGroupType(tournamentStage: TournamentStage): Boolean =
        tournamentStage.stageType?.type == StageTypeEnum.GroupPhase


    override fun getAllMatches(): List<T> = matches

    /**
     * Returns a copy of the list, or null for a group not in the map.
     */
    override fun getMatchesForGroup(group: SeasonFixtureGroup): List<T>? =
        groupedMatches[group]?.toList()
}
