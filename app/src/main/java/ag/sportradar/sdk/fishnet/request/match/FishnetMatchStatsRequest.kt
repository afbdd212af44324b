/*
 * Fetches one match's statistics from the Fishnet feed and turns the parsed JSON into five
 * collections: whole-match team values, per-period team values, whole-match player values,
 * per-period player values and a list of match-level totals. handleParsedModel walks every team
 * under match.teams, then that team's stats and players, then the stats directly under match. Each
 * raw value goes through mapToStatValue, which picks an int, double or string value, and then
 * through createStatistics, which wraps it in the statistics class for the request's sport. Only
 * results that are MatchStatistics are kept. Display names come from the feed's translations
 * object, looked up by each stat's raw key.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.DoubleStatisticsValue
import ag.sportradar.sdk.core.model.IntStatisticsValue
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Statistics
import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.StringStatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import ag.sportradar.sdk.core.util.MultiValueMap
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.mapping.StatisticsMapping
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.model.statistics.FishnetAmericanFootballMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetAussieRulesMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetBadmintonMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetBandyMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetBaseballMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetBasketballMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetBeachVolleyMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetCounterStrikeStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetDartsMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetDotaMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetFieldHockeyMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetFloorballMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetFutsalMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetHandballMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetIceHockeyMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetLeagueOfLegendsMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetPesapalloMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetRugbyMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetSnookerMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetSoccerMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetSpeedwayRaceStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetSquashMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetTableTennisMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetTennisMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetVolleyballMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetWaterPoloMatchStatistics
import ag.sportradar.sdk.fishnet.parser.PlayerParser
import ag.sportradar.sdk.fishnet.parser.TeamParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asObjMap
import ag.sportradar.sdk.fishnet.request.isNumeric
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrike
import ag.sportradar.sdk.sports.model.darts.Darts
import ag.sportradar.sdk.sports.model.dota.Dota
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegends
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.snooker.Snooker
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.speedway.Speedway
import ag.sportradar.sdk.sports.model.squash.Squash
import ag.sportradar.sdk.sports.model.tabletennis.TableTennis
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo

import com.google.gson.JsonElement

import kotlin.NotImplementedError

/**
 * matchId only feeds urlPath. sport drives both the team and player parsers and the choice of
 * statistics class. environment is only handed on to TeamParser and PlayerParser.
 */
open class FishnetMatchStatsRequest(
    private val matchId: Long,
    private val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment,
) : FishnetRequest<StatisticsWithPlayerStatsResponse>(config, modelResolver) {

    /**
     * Maps the sport to its Fishnet statistics class and passes the four values through unchanged.
     * Any sport not listed throws NotImplementedError. Nothing in handleParsedModel catches it, so
     * one call with such a sport ends the whole parse. The sport parameter shadows the property of
     * the same name, but every call here passes that property.
     */
    private fun createStatistics(
        type: MatchStatType,
        name: String,
        value: StatisticsValue<Any>,
        valueUnit: ValueUnit,
        sport: Sport<*, *, *, *, *>
    ): Statistics {
        // Each branch compares the argument with a sport object by equality, and the first branch
        // that matches wins.
        return when (sport) {
            Soccer -> FishnetSoccerMatchStatistics(type, name, value, valueUnit)
            Volleyball -> FishnetVolleyballMatchStatistics(type, name, value, valueUnit)
            AmericanFootball -> FishnetAmericanFootballMatchStatistics(type, name, value, valueUnit)
            Rugby -> FishnetRugbyMatchStatistics(type, name, value, valueUnit)
            Basketball -> FishnetBasketballMatchStatistics(type, name, value, valueUnit)
            Handball -> FishnetHandballMatchStatistics(type, name, value, valueUnit)
            IceHockey -> FishnetIceHockeyMatchStatistics(type, name, value, valueUnit)
            FieldHockey -> FishnetFieldHockeyMatchStatistics(type, name, value, valueUnit)
            TableTennis -> FishnetTableTennisMatchStatistics(type, name, value, valueUnit)
            Tennis -> FishnetTennisMatchStatistics(type, name, value, valueUnit)
            Pesapallo -> FishnetPesapalloMatchStatistics(type, name, value, valueUnit)
            Darts -> FishnetDartsMatchStatistics(type, name, value, valueUnit)
            Baseball -> FishnetBaseballMatchStatistics(type, name, value, valueUnit)
            Badminton -> FishnetBadmintonMatchStatistics(type, name, value, valueUnit)
            Snooker -> FishnetSnookerMatchStatistics(type, name, value, valueUnit)
            Floorball -> FishnetFloorballMatchStatistics(type, name, value, valueUnit)
            Futsal -> FishnetFutsalMatchStatistics(type, name, value, valueUnit)
            BeachVolley -> FishnetBeachVolleyMatchStatistics(type, name, value, valueUnit)
            Bandy -> FishnetBandyMatchStatistics(type, name, value, valueUnit)
            AussieRules -> FishnetAussieRulesMatchStatistics(type, name, value, valueUnit)
            WaterPolo -> FishnetWaterPoloMatchStatistics(type, name, value, valueUnit)
            Squash -> FishnetSquashMatchStatistics(type, name, value, valueUnit)
            Speedway -> FishnetSpeedwayRaceStatistics(type, name, value, valueUnit)
            CounterStrike -> FishnetCounterStrikeStatistics(type, name, value, valueUnit)
            Dota -> FishnetDotaMatchStatistics(type, name, value, valueUnit)
            LeagueOfLegends -> FishnetLeagueOfLegendsMatchStatistics(type, name, value, valueUnit)
            else -> throw NotImplementedError(
                "Unsupported sport: Sport ${sport.name} (ID = ${sport.id} cannot be used for creating team match statistics"
            )
        }
    }

    /**
     * Numbers with no fractional part become IntStatisticsValue. For example, 3.0 gives 3 and -4.0
     * gives -4, since -4.0 % 1 is -0.0, which equals 0.0. Other numbers stay
     * DoubleStatisticsValue, so 2.5 stays 2.5. Anything non-numeric is read as a string.
     */
    private fun mapToStatValue(value: JsonElement): StatisticsValue<Any> = if (value.isNumeric()) {
        val doubleValue = value.asDouble
        when {
            // The remainder test is what decides between int and double. A value is only truncated
            // with toInt after this test shows it is already whole.
            doubleValue % 1 == 0.0 -> IntStatisticsValue(doubleValue.toInt())
            else -> DoubleStatisticsValue(doubleValue)
        }
    } else StringStatisticsValue(value.asString)

    /**
     * For example, matchId 123 gives "stats_match_stats/123".
     */
    override val urlPath: String get() = "stats_match_stats/$matchId"

    /**
     * If parsedModel is null, or it has no match or no translations, every safe call
     * short-circuits and the response holds five empty collections.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): StatisticsWithPlayerStatsResponse {
        // Holds team values from "total" keys, keyed by the mapped team as a contester. A team can
        // have several entries, one per stat.
        val matchStats = LinkedMultiValueMap<Contester, MatchStatistics>()
        // Maps a period number to that period's team values. A period's map is only created once a
        // value arrives for it.
        val periodStats = mutableMapOf<Int, MultiValueMap<Contester, MatchStatistics>>()
        val playerStats = mutableMapOf<Team<*>, MultiValueMap<TeamPlayer<*>, MatchStatistics>>()
        // Maps period, then team, then player. Both inner levels are created on demand.
        val playerPeriodStats = mutableMapOf<Int, MutableMap<Team<*>, MultiValueMap<TeamPlayer<*>, MatchStatistics>>>()
        // Collects only the "total" values of the stats under match itself.
        val goalsPerPeriod = mutableListOf<MatchStatistics>()

        // Gives each stat key its "name". A key with no translation gets an empty name through
        // orEmpty.
        val translations = parsedModel?.dataObj?.optJsonObject("translations")?.asObjMap()
            ?.map { (key, value) -> key to value.optString("name") }?.toMap()
        val match = parsedModel?.dataObj?.optJsonObject("match")
        // The team keys are ignored. Each team's identity comes from TeamParser.
        match?.optJsonObject("teams")?.asObjMap()?.forEach { (_, team) ->
            val mappedTeam = TeamParser.mapToTeam<Team<*>>(team, sport, environment, modelResolver, config)
            playerStats[mappedTeam] = LinkedMultiValueMap()
            team.optJsonObject("stats")?.asJsonObject?.entrySet()?.forEach { (name, stats) ->
                val statName = translations?.get(name).orEmpty()
                // The stat type is parsed from the raw key, never from the translated name.
                val statType = StatisticsMapping.parseStatType(name)
                // "total" holds the whole-match value, numeric keys hold per-period values
                stats.asJsonObject.optJsonObject("value")?.entrySet()?.forEach { (period, value) ->
                    val statistic = createStatistics(
                        statType, statName, mapToStatValue(value), statType.unit, sport
                    )
                    // Results that are not MatchStatistics are dropped without notice.
                    if (statistic is MatchStatistics) {
                        when {
                            // For example, "total" goes to matchStats and "2" goes to
                            // periodStats[2]. Keys that are neither "total" nor an integer match
                            // no branch and are skipped.
                            period == "total" -> matchStats.add(mappedTeam, statistic)
                            period.toIntOrNull() != null -> {
                                // Creates the period's map the first time that period number is
                                // seen. Later values for the same period add to it.
                                if (!periodStats.containsKey(period.toInt())) {
                                    periodStats[period.toInt()] = LinkedMultiValueMap()
                                }
                                periodStats[period.toInt()]?.add(mappedTeam, statistic)
                            }
                        }
                    }
                }
            }
            team.optJsonObject("players")?.asObjMap()?.forEach { (_, player) ->
                val mappedPlayer = PlayerParser.mapToTeamPlayer<TeamPlayer<*>>(player, sport, environment, modelResolver, config)
                player.optJsonObject("stats")?.asJsonObject?.entrySet()?.forEach { (name, stats) ->
                    val statName = translations?.get(name).orEmpty()
                    val statType = StatisticsMapping.parseStatType(name)
                    stats.asJsonObject.optJsonObject("value")?.entrySet()?.forEach { (period, value) ->
                        val statistic = createStatistics(
                            statType, statName, mapToStatValue(value), statType.unit, sport
                        )
                        if (statistic is MatchStatistics) {
                            when {
                                // The player's whole-match value goes into the map that was
                                // created for this team.
                                period == "total" -> playerStats[mappedTeam]?.add(mappedPlayer, statistic)
                                period.toIntOrNull() != null -> {
                                    // Creates the period level first and then the team level. Each
                                    // is created only if it is missing, so values from earlier
                                    // teams and players are never replaced.
                                    if (!playerPeriodStats.containsKey(period.toInt())) {
                                        playerPeriodStats[period.toInt()] = mutableMapOf()
                                    }
                                    if (playerPeriodStats[period.toInt()]?.get(mappedTeam) == null) {
                                        playerPeriodStats[period.toInt()]?.set(mappedTeam, LinkedMultiValueMap())
                                    }
                                    playerPeriodStats[period.toInt()]?.get(mappedTeam)
                                        ?.add(mappedPlayer, statistic)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Match-level stats are handled separately from team stats. Only their "total" entry is
        // read, and per-period entries under match are ignored.
        match?.optJsonObject("stats")?.asJsonObject?.entrySet()?.forEach { (name, stats) ->
            val statName = translations?.get(name).orEmpty()
            val statType = StatisticsMapping.parseStatType(name)
            // If "value" or "total" is missing, this yields null. Null fails the MatchStatistics
            // check below, so that stat is skipped.
            val statistic = stats.asJsonObject.optJsonObject("value")?.get("total")?.let { statValue ->
                createStatistics(statType, statName, mapToStatValue(statValue), statType.unit, sport)
            }
            // Entries are added in the feed's key order, as Gson's entrySet returns them, and
            // nothing here removes duplicates.
            if (statistic is MatchStatistics) {
                goalsPerPeriod.add(statistic)
            }
        }

        // The player maps are keyed by team and player; the response types them by contester.
        @Suppress("UNCHECKED_CAST")
        return StatisticsWithPlayerStatsResponse(
            matchStats,
            periodStats,
            playerStats as Map<Contester, MultiValueMap<Contester, MatchStatistics>>,
            playerPeriodStats as Map<Int, Map<Contester, MultiValueMap<Contester, MatchStatistics>>>,
            goalsPerPeriod
        )
    }
}
