/*
 * Builds a season's fixture list from the livescore feed by resolving categories first, then
 * unique tournaments that point to a category through "_rcid", then stages that point to both
 * through "_utid" and "_rcid", and finally linking each parsed match to its tournament and stage.
 * The order matters because each id-keyed map is looked up by the step after it. An optional stage
 * id drops staged matches from other stages. If no match is left, the response carries null
 * instead of an empty fixture.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.StagedMatch
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetMatch
import ag.sportradar.sdk.fishnet.model.FishnetSeasonFixture
import ag.sportradar.sdk.fishnet.model.FishnetTournamentStage
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser
import ag.sportradar.sdk.fishnet.parser.MatchParser

internal class FishnetSeasonLivescoreFixturesRequest(
        val seasonId: Long,
        val sport: Sport<*, *, *, *, *>,
        private val stageIdFilter: Long?,
        config: FishnetConfiguration,
        modelResolver: CrossRequestModelResolver?,
        internal val environment: LoadableEnvironment
) : FishnetRequest<SeasonFixturesResponse>(config, modelResolver) {
    override val urlPath: String get() = "livescore_season_fixtures/$seasonId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SeasonFixturesResponse {
        val data = parsedModel?.dataObj
        if (data != null) {
            // Feed keys are turned into numbers with toLong, so a non-numeric key throws. A
            // missing "categories" object gives an empty map, so every tournament lookup below
            // then finds no category.
            val category = data.optJsonObject("categories")?.toMap { rCId, feedCategory ->
                rCId.toLong() to CompetitionParser.mapToCategory(feedCategory, sport, modelResolver)
            }?.toMap() ?: emptyMap()
            // A unique tournament whose "_rcid" has no category stays in the map with a null
            // value, so matches that point to it get a null competition.
            val tournament = data.optJsonObject("uniquetournaments")?.toMap { tId, feedUniqueTournament ->
                tId.toLong() to category[feedUniqueTournament["_rcid"].asLong]?.let {
                    CompetitionParser.mapToTournament(feedUniqueTournament, sport, it, modelResolver, environment)
                }
            } ?: emptyMap()
            val stages = data.optJsonObject("tournaments")?.toMap { tId, feedTournament ->
                val competition = tournament[feedTournament["_utid"].asLong]
                val rcCategory = category[feedTournament["_rcid"].asLong]
                // Stage parsing may get a null competition or category. A result that isn't a
                // FishnetTournamentStage gets no currentRound and no entry in the stage map.
                val tournamentStage = CompetitionParser.mapToStage(feedTournament, sport, competition, rcCategory, modelResolver) as? FishnetTournamentStage
                tournamentStage?.currentRound = feedTournament.optInt("currentround")
                tournamentStage?.let { tId.toLong() to it }
            } ?: emptyMap()
            val matches = data["matches"]?.asJsonObject()?.asObjMap()?.mapNotNull {
                val matchNotConvertedToFishnetMatch = MatchParser.parseToMatch(it.value, config.accurateTimeProvider, modelResolver, environment, config)
                // Only FishnetMatch results are linked to a competition and parent stage. Any
                // other result becomes null, and mapNotNull drops it.
                val match = if (matchNotConvertedToFishnetMatch is FishnetMatch) {
                    matchNotConvertedToFishnetMatch.competition = tournament[matchNotConvertedToFishnetMatch.uniqueTournamentId]
                    matchNotConvertedToFishnetMatch.parentStage = stages[matchNotConvertedToFishnetMatch.tournamentId]
                    matchNotConvertedToFishnetMatch
                } else null
                // For example, with stageIdFilter 5, a staged match whose stage id is 7 becomes
                // null and is dropped. A match that isn't a StagedMatch is kept.
                val fixture = match as? Match<*, *, *, *, *>
                // Only staged matches are checked against the stage filter, others are kept
                if (stageIdFilter != null && fixture is StagedMatch<*, *, *, *, *, *, *>) fixture.takeIf { fixture.stage.id == stageIdFilter }
                else fixture
            }
            matches?.takeIf { it.isNotEmpty() }?.let {
                // Every resolved stage is passed along, including stages that have no match left
                // after filtering.
                val fixtures = FishnetSeasonFixture(it, stages.values.toList())
                return SeasonFixturesResponse(fixtures)
            }
        }
        // This is reached when there is no data object, no "matches" object, or no match survives
        // parsing and filtering.
        return SeasonFixturesResponse(null)
    }

}
