/*
 * Downloads a match's extended statistics feed and turns it into per-contester statistics, once
 * for the whole match and once for each period. handleParsedModel reads the feed's "values" object
 * and first scans the period stats to find the largest period count. It then sends each mapped key
 * to parsePeriodStat or parseStat, and both build sport-specific objects through createStatistics.
 * After that it pads each view with zero entries for stat types seen only in the other view, and
 * sorts every contester's list by the feed's "index" order. Home data is always filed under
 * contesters[0] and away data under contesters[1], so the match needs at least two contesters.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.BestOutOfStatisticsValue
import ag.sportradar.sdk.core.model.BestOutOfValue
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.DoubleStatisticsValue
import ag.sportradar.sdk.core.model.IntStatisticsValue
import ag.sportradar.sdk.core.model.PlayerStatisticsValue
import ag.sportradar.sdk.core.model.Statistics
import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics
import ag.sportradar.sdk.core.model.teammodels.statistics.StatValueType
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import ag.sportradar.sdk.core.util.MultiValueMap
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.mapping.StatisticsMapping
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.model.statistics.FishnetAmericanFootballMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetAussieRulesMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetBadmintonMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetBandyMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetBasketballMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetBeachVolleyMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetCounterStrikeStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetDartsMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetDotaMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetFloorballMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetFutsalMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetHandballMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetIceHockeyMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetLeagueOfLegendsMatchStatistics
import ag.sportradar.sdk.fishnet.model.statistics.FishnetMatchStatistics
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
import ag.sportradar.sdk.fishnet.parser.FishnetMatchStatItem
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.mapObjects
import ag.sportradar.sdk.fishnet.request.optJsonArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrike
import ag.sportradar.sdk.sports.model.darts.Darts
import ag.sportradar.sdk.sports.model.dota.Dota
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

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The match supplies three things: the id used in the URL, the sport that picks the statistics
 * class, and the two contesters that the parsed values are filed under.
 */
class FishnetContestStatisticsRequest(
    val match: Match<*, *, *, *, *>,
    config: FishnetConfiguration
) : FishnetRequest<StatisticsResponse>(config) {

    /**
     * Used only for debug messages when a feed key is skipped, either for having no values or for
     * having no mapping.
     */
    private val logger: Logger = LoggerFactory.getLogger(FishnetContestStatisticsRequest::class.java)

    override val isTimezoneIndependantRequest: Boolean = true

    /**
     * Builds one statistic with a class chosen by the match's sport; each supported branch passes
     * the four arguments on unchanged. For any other sport it throws NotImplementedError, which
     * escapes from handleParsedModel as soon as the first mapped stat with values is built, so the
     * whole response fails rather than just that stat.
     */
    private fun createStatistics(
        type: MatchStatType,
        name: String,
        value: StatisticsValue<out Any>,
        valueUnit: ValueUnit
    ): MatchStatistics {
        return when (match.sport) {
            Soccer -> FishnetSoccerMatchStatistics(type, name, value, valueUnit)
            Volleyball -> FishnetVolleyballMatchStatistics(type, name, value, valueUnit)
            Rugby -> FishnetRugbyMatchStatistics(type, name, value, valueUnit)
            Basketball -> FishnetBasketballMatchStatistics(type, name, value, valueUnit)
            Handball -> FishnetHandballMatchStatistics(type, name, value, valueUnit)
            IceHockey -> FishnetIceHockeyMatchStatistics(type, name, value, valueUnit)
            Tennis -> FishnetTennisMatchStatistics(type, name, value, valueUnit)
            Pesapallo -> FishnetPesapalloMatchStatistics(type, name, value, valueUnit)
            Darts -> FishnetDartsMatchStatistics(type, name, value, valueUnit)
            Badminton -> FishnetBadmintonMatchStatistics(type, name, value, valueUnit)
            Floorball -> FishnetFloorballMatchStatistics(type, name, value, valueUnit)
            Snooker -> FishnetSnookerMatchStatistics(type, name, value, valueUnit)
            Futsal -> FishnetFutsalMatchStatistics(type, name, value, valueUnit)
            BeachVolley -> FishnetBeachVolleyMatchStatistics(type, name, value, valueUnit)
            Bandy -> FishnetBandyMatchStatistics(type, name, value, valueUnit)
            AussieRules -> FishnetAussieRulesMatchStatistics(type, name, value, valueUnit)
            WaterPolo -> FishnetWaterPoloMatchStatistics(type, name, value, valueUnit)
            Squash -> FishnetSquashMatchStatistics(type, name, value, valueUnit)
            Speedway -> FishnetSpeedwayRaceStatistics(type, name, value, valueUnit)
            TableTennis -> FishnetTableTennisMatchStatistics(type, name, value, valueUnit)
            AmericanFootball -> FishnetAmericanFootballMatchStatistics(type, name, value, valueUnit)
            CounterStrike -> FishnetCounterStrikeStatistics(type, name, value, valueUnit)
            Dota -> FishnetDotaMatchStatistics(type, name, value, valueUnit)
            LeagueOfLegends -> FishnetLeagueOfLegendsMatchStatistics(type, name, value, valueUnit)
            else -> throw NotImplementedError(
                "Unsupported sport: Sport ${match.sport.name} (ID = ${match.sport.id} cannot be used for creating match statistics"
            )
        }
    }

    /**
     * True only for a non-null list with at least one element; a list holding only nulls still
     * counts as having a value.
     */
    private fun hasValue(item: List<Number?>?): Boolean {
        return item != null && item.isNotEmpty()
    }

    /**
     * Returns a map keyed by the 1-based period number, from 1 to maxPeriods, and each period
     * holds one home and one away entry. Periods the feed has no data for get zero values, so
     * every period is present. When maxPeriods is 0 the result is an empty map.
     */
    private fun parsePeriodStat(key: String, item: FishnetMatchStatItem, maxPeriods: Int): Map<Int, MultiValueMap<Contester, MatchStatistics>> {
        val parsedMatchStats = mutableMapOf<Int, MultiValueMap<Contester, MatchStatistics>>()
        val type = StatisticsMapping.parseStatType(key)
        val unit = type.unit
        val name = item.name
        val homeValue = item.value.home
        val awayValue = item.value.away

        // Loop index i reads feed position i, which is stored as period i + 1; for example,
        // maxPeriods 3 gives periods 1, 2 and 3 from positions 0, 1 and 2.
        for (i in 0 until maxPeriods) {
            val period = i + 1
            val statisticList = parsedMatchStats.getOrPut(period) { LinkedMultiValueMap() }

            // For Extended types each period is a list whose first element becomes the balance and
            // whose last element becomes the total. For example, periodValues[1] = [4, 7] gives
            // period 2 a BestOutOfValue(4, 7), a single element [5] gives (5, 5), and a missing
            // period gives (0, 0).
            if (type.valueType == StatValueType.Extended) {
                val homePeriodValue = homeValue?.periodValues?.getOrNull(i)
                val homeBestOut = createStatistics(
                    type,
                    name,
                    BestOutOfStatisticsValue(
                        BestOutOfValue(
                            homePeriodValue?.firstOrNull()?.toInt() ?: 0,
                            homePeriodValue?.lastOrNull()?.toInt() ?: 0
                        )
                    ),
                    unit
                )
                // Indexing contesters[0] and [1] throws if the match has fewer than two
                // contesters.
                statisticList.add(match.contesters[0], homeBestOut)

                val awayPeriodValue = awayValue?.periodValues?.getOrNull(i)
                val awayBestOut = createStatistics(
                    type,
                    name,
                    BestOutOfStatisticsValue(
                        BestOutOfValue(
                            awayPeriodValue?.firstOrNull()?.toInt() ?: 0,
                            awayPeriodValue?.lastOrNull()?.toInt() ?: 0
                        )
                    ),
                    unit
                )
                statisticList.add(match.contesters[1], awayBestOut)
            } else {
                // These defaults make a missing side or period come out as IntStatisticsValue(0)
                // instead of being left out.
                var homePeriodValue: Number = 0
                var awayPeriodValue: Number = 0

                // The source is chosen from the home side alone. When home has periodValues, the
                // away value is read only from away's periodValues; otherwise both sides read the
                // flat values list, where position i is period i + 1.
                if (homeValue?.periodValues != null) {
                    homePeriodValue = homeValue.periodValues?.getOrNull(i)?.firstOrNull() ?: homePeriodValue
                    awayPeriodValue = awayValue?.periodValues?.getOrNull(i)?.firstOrNull() ?: awayPeriodValue
                } else {
                    // Example: a flat values list [2, 1, 0] with i = 1 gives 1 for period 2, and i
                    // = 3 is past the end, so the value stays 0.
                    homePeriodValue = homeValue?.values?.getOrNull(i) ?: homePeriodValue
                    awayPeriodValue = awayValue?.values?.getOrNull(i) ?: awayPeriodValue
                }

                // Integers stay integers and other numbers become doubles through
                // wrapStatisticValue.
                val homeBestOut = createStatistics(type, name, wrapStatisticValue(homePeriodValue), unit)
                val awayBestOut = createStatistics(type, name, wrapStatisticValue(awayPeriodValue), unit)

                statisticList.add(match.contesters[0], homeBestOut)
                statisticList.add(match.contesters[1], awayBestOut)
            }
        }

        return parsedMatchStats
    }

    /**
     * Builds the match-wide statistics for one feed key. For each contester it adds the team value
     * first and then one entry per player, all filed under the team's contester; handleParsedModel
     * reorders them later. A side whose value object is null is skipped entirely rather than
     * zero-filled.
     */
    private fun parseStat(key: String, item: FishnetMatchStatItem): MultiValueMap<Contester, MatchStatistics> {
        val statistics = LinkedMultiValueMap<Contester, MatchStatistics>()
        val type = StatisticsMapping.parseStatType(key)
        val unit = type.unit
        val name = item.name
        val homeValue = item.value.home
        val awayValue = item.value.away
        val homePlayerValues = item.value.playersHome
        val awayPlayerValues = item.value.playersAway

        // With a single element, for example [3], both parts become 3; a null or empty values list
        // gives (0, 0).
        if (type.valueType == StatValueType.Extended) {
            homeValue?.let { statValue ->
                // first value is the balance, last value the "best out of" total
                statistics.add(
                    match.contesters[0],
                    createStatistics(type, name, BestOutOfStatisticsValue(BestOutOfValue(statValue.values?.firstOrNull()?.toInt() ?: 0, statValue.values?.lastOrNull()?.toInt() ?: 0)), unit)
                )
            }
            awayValue?.let { statValue ->
                // first value is the balance, last value the "best out of" total
                statistics.add(
                    match.contesters[1],
                    createStatistics(type, name, BestOutOfStatisticsValue(BestOutOfValue(statValue.values?.firstOrNull()?.toInt() ?: 0, statValue.values?.lastOrNull()?.toInt() ?: 0)), unit)
                )
            }
            // Each player entry is wrapped in a PlayerStatisticsValue so it can sit in the same
            // contester list as the team value and still be told apart.
            homePlayerValues?.forEach { (player, statValue) ->
                val bestOut = createStatistics(type, name, PlayerStatisticsValue(player, BestOutOfStatisticsValue(BestOutOfValue(statValue.values?.firstOrNull()?.toInt() ?: 0, statValue.values?.lastOrNull()?.toInt() ?: 0))), unit)
                statistics.add(match.contesters[0], bestOut)
            }
            awayPlayerValues?.forEach { (player, statValue) ->
                val bestOut = createStatistics(type, name, PlayerStatisticsValue(player, BestOutOfStatisticsValue(BestOutOfValue(statValue.values?.firstOrNull()?.toInt() ?: 0, statValue.values?.lastOrNull()?.toInt() ?: 0))), unit)
                statistics.add(match.contesters[1], bestOut)
            }
        } else {
            // Non-extended stats use only the first element, and later elements are ignored. A
            // side that is present but has a null or empty values list yields 0.
            homeValue?.let { statValue -> statistics.add(match.contesters[0], createStatistics(type, name, wrapStatisticValue(statValue.values?.firstOrNull() ?: 0), unit)) }
            awayValue?.let { statValue -> statistics.add(match.contesters[1], createStatistics(type, name, wrapStatisticValue(statValue.values?.firstOrNull() ?: 0), unit)) }
            homePlayerValues?.forEach { (player, statValue) -> statistics.add(match.contesters[0], createStatistics(type, name, PlayerStatisticsValue(player, wrapStatisticValue(statValue.values?.firstOrNull() ?: 0)), unit)) }
            awayPlayerValues?.forEach { (player, statValue) -> statistics.add(match.contesters[1], createStatistics(type, name, PlayerStatisticsValue(player, wrapStatisticValue(statValue.values?.firstOrNull() ?: 0)), unit)) }
        }

        return statistics
    }

    /**
     * Int and Double values keep their type, and any other Number is converted to a double; for
     * example, a Long 5 becomes DoubleStatisticsValue(5.0).
     */
    private fun wrapStatisticValue(value: Number): StatisticsValue<Any> {
        return when (value) {
            is Int -> IntStatisticsValue(value)
            is Double -> DoubleStatisticsValue(value)
            else -> DoubleStatisticsValue(value.toDouble())
        }
    }

    override val urlPath: String get() {
        return "match_detailsextended/${match.id}"
    }

    /**
     * Returns an empty response when there is no parsed model or no data object. A missing
     * "values" object leaves items null, and every loop below treats that as having no entries.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): StatisticsResponse {
        val dataObject = parsedModel?.dataObj ?: return StatisticsResponse(LinkedMultiValueMap(), emptyMap())
        val valuesObj = dataObject.optJsonObject("values")
        val items = valuesObj?.mapObjects(FishnetContestStatisticsRequestHandleParsedModelValuesClosure)
        val matchStats = LinkedMultiValueMap<Contester, MatchStatistics>()
        // Keyed by the 1-based period number, the same keys that parsePeriodStat produces.
        val periodStats = mutableMapOf<Int, LinkedMultiValueMap<Contester, MatchStatistics>>()
        var maxPeriods = 0

        // find the max number of periods potentially covered by the statistics
        items?.forEach { (key, item) ->
            if (StatisticsMapping.isPeriodStatistic(key)) {
                // The count comes from the length of the flat values lists, not periodValues. For
                // example, home with 3 values and away with 4 gives 4, and the largest value
                // across all period keys is kept.
                maxPeriods = maxOf(maxPeriods, item.value.home?.values?.size ?: 0, item.value.away?.values?.size ?: 0)
            }
        }

        // These sets record which types appeared in the period view and which in the match view,
        // and the padding steps below use them to fill in the other view.
        val parsedTypes = mutableSetOf<MatchStatType>()
        val parsedPeriodStats = mutableSetOf<MatchStatType>()
        val mappedStats = mutableMapOf<MatchStatType, MutableList<MatchStatistics>>()
        val mappedPeriodStats = mutableMapOf<MatchStatType, MutableList<MatchStatistics>>()
        items.orEmpty().forEach { (key, item) ->
            val isPeriodStat = StatisticsMapping.isPeriodStatistic(key)
            val type = StatisticsMapping.parseStatType(key)

            // parseStatType returns UNKNOWN for keys with no mapping, and these keys are only
            // logged.
            if (type != MatchStatType.UNKNOWN) {
                val homeValue = item.value.home
                val awayValue = item.value.away
                val awayPlayerValues = item.value.playersAway
                val homePlayerValues = item.value.playersHome

                // sometimes there are no values, so nothing to parse
                if (!hasValue(homeValue?.values) && !hasValue(awayValue?.values) && awayPlayerValues.isNullOrEmpty() && homePlayerValues.isNullOrEmpty()) {
                    logger.debug("Stat type $key not parsed because home, away & players elements have no values.")
                } else {
                    if (isPeriodStat) {
                        // Every period stat is expanded to the same maxPeriods, so all
                        // period-based types share one set of period keys.
                        val parsedStat = parsePeriodStat(key, item, maxPeriods)
                        parsedPeriodStats.add(type)
                        val mappedStatsList = mappedPeriodStats.getOrPut(type) { mutableListOf() }
                        // This flattened list is used below only to take a name and a unit for the
                        // type when padding the match-wide view.
                        mappedStatsList.addAll(parsedStat.values.flatMap { it.values }.flatten())

                        parsedStat.entries.forEach { (period, stats) ->
                            periodStats.getOrPut(period) { LinkedMultiValueMap() }.addAll(stats)
                        }
                    } else {
                        // Match-wide results are merged straight into matchStats, and a copy per
                        // type is kept for padding the periods.
                        val parsedStat = parseStat(key, item)
                        matchStats.addAll(parsedStat)
                        parsedTypes.add(type)
                        val mappedStatsList = mappedStats.getOrPut(type) { mutableListOf() }
                        parsedStat.values.forEach { mappedStatsList.addAll(it) }
                    }
                }
            } else {
                logger.debug("Stat type $key not parsed because no mapping exists for it.")
            }
        }

        // period-only stats also get 0 values in the general stats list
        parsedPeriodStats.filter { it !in parsedTypes }
            .forEach { type ->

                (mappedPeriodStats[type] as List<FishnetMatchStatistics>)
                    // removing duplicates of the same stat type
                    .distinctBy { it.statType }
                    .forEach {
                        // The same zero instance is added for both contesters. distinctBy keeps
                        // the first stat of the type, so each period-only type gets exactly one
                        // zero entry per contester, and a null name becomes an empty string.
                        val zeroStats = createStatistics(it.statType, (it as Statistics).name.orEmpty(), IntStatisticsValue(0), it.valueUnit)
                        matchStats.add(match.contesters[0], zeroStats)
                        matchStats.add(match.contesters[1], zeroStats)
                    }
            }

        // general-only stats also get 0 values in every period
        (parsedTypes.filter { it !in parsedPeriodStats }).forEach { type ->
            mappedStats[type]
                // removing duplicates of the same stat type
                ?.distinctBy { (it as FishnetMatchStatistics).statType }
                ?.forEach {
                    (0 until maxPeriods).forEach { i ->
                        val zeroStats = createStatistics(type, (it as Statistics).name.orEmpty(), IntStatisticsValue(0), (it as FishnetMatchStatistics).valueUnit)
                        // Only periods already present in periodStats receive padding. If no
                        // period stat was parsed, periodStats is empty and nothing is added, even
                        // when maxPeriods is above zero.
                        periodStats[i + 1]?.add(match.contesters[0], zeroStats)
                        periodStats[i + 1]?.add(match.contesters[1], zeroStats)
                    }
                }
        }

        // Maps the feed's "index" array to stat types to give the sort order below, and it is null
        // when the array is absent. Lists with a single entry are left as they are, and the sorts
        // reorder the lists in place.
        val indexes = dataObject.optJsonArray("index")?.map { StatisticsMapping.parseStatType(it.asString) }

        // sort all match specific stats based on the index list
        matchStats.values.forEach { if (it.size > 1) it.sortWith(FishnetContestStatisticsRequestHandleParsedModelInlinedForEachLambda1(indexes)) }

        // sort all period specific stats based on the index list
        periodStats.values.forEach { stat -> stat.values.forEach { if (it.size > 1) it.sortWith(FishnetContestStatisticsRequestHandleParsedModelInlinedForEachLambda2(indexes)) } }

        // Match-wide and per-period results are returned together; period keys run from 1 up to
        // the highest period produced.
        return StatisticsResponse(matchStats, periodStats)
    }
}
