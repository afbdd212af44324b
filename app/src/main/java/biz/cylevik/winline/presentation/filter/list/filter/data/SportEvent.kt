/*
 * Holds one sport event as it is shown in filtered and main lists, together with its lines,
 * markets, outright data, match-day decoration and video flags. The companion's create builds it
 * from a domain Event, resolving each line's market and the sport's markets. update produces a new
 * instance from live or prematch updates. Instances are ordered either by compareTo or by
 * getComparator, which also ranks outright list items against events. Equality and hashing use
 * only id. The mutable multiplier is not a constructor argument, so copy and update carry it over
 * by hand after building the new object.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import android.util.SparseArray
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.network.responses.main.MatchDay
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.EventUpdated
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.PrematchEventUpdated
import biz.cylevik.winline.domain.events.Statistics
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.DateTimeController.parseLocal
import biz.cylevik.winline.presentation.utils.DateTimeController.toSystemZoneDateTime
import java.time.LocalDateTime
import kotlin.math.abs

/**
 * Everything except multiplier is a read-only constructor property, so changes are made by
 * building a new instance through copy or update. Derived values such as title are computed from
 * the constructor values, and parsedDate and team lists are computed lazily from them.
 */
class SportEvent(
    val id: Int,
    val isBlocked: Boolean,
    val radarId: Int,
    val sourceType: Byte,
    val props: Int,
    val startDate: Int,
    val championshipId: Int,
    val championshipSort: Int,
    val firstPlayer: String,
    val secondPlayer: String,
    val rawScore: String,
    val rawSetScore: String,
    val score: Pair<String, String>,
    val extendedScores: Pair<List<String>, List<String>>,
    val podacha: Int,
    val time: String,
    val sport: SportResponse,
    val lines: Set<LineWithMarket>,
    val isLive: Boolean,
    val hasVideo: Boolean,
    val hasBayesVideo: Boolean,
    val hasGridVideo: Boolean,
    val isInFavorite: Boolean,
    val totalCountLines: Int,
    val champTitle: String? = null,
    val countryTitle: String? = null,
    val statistics: Statistics? = null,
    val noExpress: Event.NoExpress,
    val markets: List<MarketResponse>,
    val outrightData: OutrightData,
    val categoryId: Int,
    val matchDay: MatchDaySportEvent?,
    val tourTitle: String? = null,
    val periodLength: Int,
    val fullExtendedScores: Pair<List<String>, List<String>>,
    val country: CountryResponse,
    val visibilityData: SportEventVisibilityData? = null,
    val sourceId: Int,
    val darlingTeam: DarlingTeam,
    val extendedData: String,
    val channelTitle: String,
    val isPartnerDarlingTeam: Boolean,
    val fact: FactResponse? = null,
) : Comparable<SportEvent> {

    /**
     * Lives outside the constructor, so it plays no part in equals, hashCode or ordering. It is
     * lost on a plain constructor call, which is why copy and both update branches assign it
     * explicitly on the new instance.
     */
    var multiplier = 0

    /**
     * Short identity line used as the toString output, so string templates and logging of a
     * SportEvent print these fields instead of an object reference.
     */
    fun log(): String =
        "firstPlayer = $firstPlayer, secondPlayer = $secondPlayer, eventId = $id, " +
                "sourceType = $sourceType, championshipId = $championshipId, sportId = ${sport.id}, isLive = $isLive"

    override fun toString()= log()

    /**
     * Tells which side, if either, is the favoured team. create turns a null argument into
     * NO_DARLING_TEAM, so this property is never null.
     */
    enum class DarlingTeam{
        NO_DARLING_TEAM, DARLING_TEAM_FIRST, DARLING_TEAM_SECOND,
    }

    /**
     * Holds the two list orderings and the factory. The factory resolves every line against the
     * markets map before the instance exists.
     */
    companion object {
        /**
         * Orders mixed list items: two SportEvents use the match-day/live ranking, two
         * OutrightItems use their own natural order, and any other pairing is ordered by start
         * date. A SportEvent that is a match day or live takes the lowest date, so it sorts before
         * outright items and dated prematch events.
         */
        fun getComparator(moveOutrightToEnd: Boolean) = Comparator<Any> { first, second ->
            if (first is SportEvent && second is SportEvent) {
                // Two events never reach the date logic below. They use the main-screen ranking,
                // in which darling match days come before every other event.
                return@Comparator getCompareValueSportEventsByMain(first, second)
            }
            if (first is OutrightFilteredEventDelegate.OutrightItem && second is OutrightFilteredEventDelegate.OutrightItem) {
                // Filter outright items compare by their own natural order, so moveOutrightToEnd
                // has no effect when both sides are outright items.
                return@Comparator compareValues(first, second)
            }
            // match days and live events sort before other items
            val date1 = if (first is SportEvent) {
                if (first.isMatchDay || first.isLive) {
                    Int.MIN_VALUE
                } else first.startDate
            } else if (first is MainPrematchOutrightDelegate.Item) {
                // A prematch outright item with no minDate gets the largest Int, which places it
                // after every dated item.
                first.minDate ?: Int.MAX_VALUE
            } else if (first is MainOutrightItem) {
                first.minDate ?: Int.MAX_VALUE
            } else if (first is OutrightFilteredEventDelegate.OutrightItem) {
                // When moveOutrightToEnd is set, every filter outright item gets the largest Int
                // whatever its minDate. For example, an item with minDate 100 then sorts after an
                // event starting at 5000.
                if (!moveOutrightToEnd) {
                    first.minDate ?: Int.MAX_VALUE
                } else {
                    Int.MAX_VALUE
                }
            } else 0
            // Mirrors the date1 rules for the second item, so both sides go through the same
            // mapping before the final comparison.
            val date2 = if (second is SportEvent) {
                if (second.isMatchDay || second.isLive) {
                    Int.MIN_VALUE
                } else second.startDate
            } else if (second is MainPrematchOutrightDelegate.Item) {
                second.minDate ?: Int.MAX_VALUE
            } else if (second is MainOutrightItem) {
                second.minDate ?: Int.MAX_VALUE
            } else if (second is OutrightFilteredEventDelegate.OutrightItem) {
                if (!moveOutrightToEnd) {
                    second.minDate ?: Int.MAX_VALUE
                } else {
                    Int.MAX_VALUE
                }
            } else 0
            // The result compares the two Ints directly, so extreme values cannot overflow.
            date1.compareTo(date2)
        }


        /**
         * Unlike compareTo, this ranking puts darling match days first, excludes live outrights
         * from the live-first rule, and has no outright-specific branch. The remaining steps fall
         * through a fixed chain of keys: match-day position, start date, sport sort, championship
         * sort, first player, id.
         */
        private fun getCompareValueSportEventsByMain(firstItem: SportEvent, other: SportEvent): Int {
            return when {
                // Uses the id-only equals, so two snapshots of the same event always compare as 0.
                other == firstItem -> 0
                (firstItem.matchDay?.isDarlingMatchDay == true && other.matchDay?.isDarlingMatchDay != true) -> -1
                (firstItem.matchDay?.isDarlingMatchDay != true && other.matchDay?.isDarlingMatchDay == true) -> 1
                // Any match day outranks a plain event. This is checked after the darling checks,
                // so a darling match day still beats a regular one.
                firstItem.isMatchDay && !other.isMatchDay -> -1
                !firstItem.isMatchDay && other.isMatchDay -> 1
                // This step is reached only when both items or neither item is a match day.
                // Checking the first item's match-day flag therefore also covers the second. A
                // live event ranks before a non-live one only if neither is a live outright.
                firstItem.isLive && !firstItem.isMatchDay && !firstItem.outrightData.isLiveOutright &&
                        !other.isLive && !firstItem.isMatchDay && !other.outrightData.isLiveOutright -> -1
                !firstItem.isLive && !firstItem.isMatchDay && !firstItem.outrightData.isLiveOutright &&
                        other.isLive && !firstItem.isMatchDay && !other.outrightData.isLiveOutright -> 1
                else -> {
                    // Events without a match day count as position 0. Positions 2 and 5 give -3,
                    // so the position-2 item comes first.
                    val posFirst = firstItem.matchDay?.position ?: 0
                    val posSecond = other.matchDay?.position ?: 0
                    val compareValue = posFirst - posSecond
                    if (compareValue != 0) {
                        compareValue
                    } else {
                        // With equal positions, the earlier start comes first. For example, start
                        // dates 1000 and 1600 give -600.
                        val compareValue1 = firstItem.startDate - other.startDate
                        if (compareValue1 != 0) {
                            compareValue1
                        } else {
                            // Next, ties are broken by the sport's sort value and then by
                            // championship sort, both ascending.
                            val compareValue2 = firstItem.sport.sort - other.sport.sort
                            if (compareValue2 != 0) {
                                compareValue2
                            } else {
                                val compareValue3 =
                                    firstItem.championshipSort - other.championshipSort
                                if (compareValue3 != 0) {
                                    compareValue3
                                } else {
                                    val compareValue4 =
                                        firstItem.firstPlayer.compareTo(other.firstPlayer)
                                    if (compareValue4 != 0) {
                                        compareValue4
                                    } else {
                                        // Final tie-breaker. It differs from zero whenever the ids
                                        // differ, and equal ids were already handled by the first
                                        // branch.
                                        firstItem.id - other.id
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * The lineTypeIds argument, when not null, keeps only lines whose type is in the set, and
         * null keeps all lines. Outright lines are always built from every event line, whatever
         * the filter. Every line type must be a key in markets, because lineWithMarket
         * dereferences the lookup with !!. totalCountLines is the raw line count for live events
         * and the absolute value of the event's total for prematch events. countryTitle and fact
         * always start as null, and null strings and flags become "" or false.
         */
        fun create(
            event: Event,
            sport: SportResponse,
            country: CountryResponse,
            markets: Map<Int, MarketResponse>,
            lineTypeIds: Set<Int>? = null,
            hasVideo: Boolean = false,
            hasBayesVideo: Boolean,
            hasGridVideo: Boolean,
            isInFavorite: Boolean,
            champTitle: String? = null,
            championshipSort: Int,
            tourTitle: String? = null,
            matchDay: MatchDay? = null,
            visibilityData: SportEventVisibilityData? = null,
            darlingTeam: DarlingTeam? = null,
            extendedData: String? = null,
            channelTitle: String? = null,
            isPartnerDarlingTeam: Boolean? = null,
        ) = SportEvent(
            id = event.id,
            radarId = event.radarId,
            isBlocked = event.isBlocked,
            sourceType = event.sourceType,
            startDate = event.startDate,
            props = event.props,
            championshipId = event.championshipId,
            championshipSort = championshipSort,
            firstPlayer = event.firstPlayer,
            secondPlayer = event.secondPlayer,
            rawScore = event.score,
            rawSetScore = event.setScore,
            score = event.scoreByPlayers,
            extendedScores = event.extendedScores,
            podacha = event.podacha,
            time = event.time,
            sport = sport,
            lines = event.lines
                .filter { lineTypeIds == null || it.type in lineTypeIds!! }
                .map { line -> lineWithMarket(line, event, markets, sport) }
                .toSet(),
            isLive = event.isLive,
            hasVideo = hasVideo,
            hasBayesVideo = hasBayesVideo,
            hasGridVideo = hasGridVideo,
            isInFavorite = isInFavorite,
            totalCountLines = if (event.isLive) event.lines.size else abs(event.totalCountLines),
            champTitle = champTitle,
            statistics = event.statistics,
            noExpress = event.noExpress,
            markets =
            markets.values.toList().filter { market ->
                val list = market.sportsList.map { it.toIntOrNull() }
                // Each sportsList entry is parsed with toIntOrNull, so non-numeric entries become
                // null and never match. For example, ["1", "x", "5"] with sport id 5 keeps the
                // market.
                list.contains(sport.id)
            },
            outrightData = OutrightData(
                event.outrightData.isLiveOutright,
                event.outrightData.isYesNoType,
                event.outrightData.title,
                event.lines
                    .map { line -> lineWithMarket(line, event, markets, sport) }
                    .sortedWith(SportEventCompanionCreateInlinedSortedByClosure()),

                event.outrightData.sort
            ),
            categoryId = event.categoryId,
            matchDay = matchDay?.let {
                // Match days built here are never darling. Both subtype fields get the incoming
                // subtype, the small background and colour are empty, and a null image or text
                // becomes "".
                MatchDaySportEvent(
                    it.position,
                    it.imageUrl ?: "",
                    "",
                    "",
                    it.subtype,
                    it.text ?: "",
                    it.koefBack,
                    it.koefText,
                    false,
                    it.subtype,
                )
            },
            tourTitle = tourTitle,
            periodLength = event.periodLength,
            fullExtendedScores = event.fullExtendedScores,
            countryTitle = null,
            country = country,
            visibilityData = visibilityData,
            sourceId = event.sourceId,
            darlingTeam = darlingTeam ?: DarlingTeam.NO_DARLING_TEAM,
            extendedData = extendedData ?: "",
            channelTitle = channelTitle ?: "",
            isPartnerDarlingTeam = isPartnerDarlingTeam ?: false,
            fact = null
        )

        /**
         * Builds the market model for the line from the sport, the line parameter and both player
         * names. A line type missing from markets throws NullPointerException at the !! and aborts
         * the whole create call.
         */
        private fun lineWithMarket(
            line: Line,
            event: Event,
            markets: Map<Int, MarketResponse>,
            sport: SportResponse
        ) =
            // на момент парсинга в mapping function markets точно содержат markets для line
            LineWithMarket.create(
                line,
                markets[line.type]!!.toModel(
                    sport,
                    line.param,
                    event.firstPlayer,
                    event.secondPlayer
                ),
                sportId = event.sportId
            )
    }

    /**
     * Parsed once, on first access. This stays correct because startDate is read-only, and copy or
     * update build a new instance that parses its own date.
     */
    val parsedDate: LocalDateTime by lazy {
        parseLocal(startDate)
    }

    /**
     * Depends on parsedDate, so the first access here also forces the local date to be parsed.
     */
    val zonedParsedDate: java.time.ZonedDateTime by lazy {
        toSystemZoneDateTime(parsedDate)
    }

    /**
     * Splits doubles-style names on "/" and trims each part, so "A / B" gives ["A", "B"]. A name
     * without a slash gives a one-element list.
     */
    val team1Players by lazy {
        val firstPlayerName = firstPlayer.split("/")
        firstPlayerName.map { it.trim() }
    }

    val team2Players by lazy {
        val secondPlayerName = secondPlayer.split("/")
        secondPlayerName.map { it.trim() }
    }

    /**
     * Computed eagerly during construction, unlike the lazy properties above.
     */
    val title = "$firstPlayer - $secondPlayer"

    /**
     * A data class, so events with the same championship and live flag produce equal keys and can
     * be grouped under one map entry.
     */
    data class Key(
        val championshipId: Int,
        val isLive: Boolean,
    )

    fun toKey() = Key(championshipId, isLive)

    /**
     * Adds the last entry of each side's full extended scores and adds one. For example, last
     * values "3" and "2" give game 6. The result is null if either list is empty or its last entry
     * is not a number.
     */
    fun getNumberCurGame(): Int? {
        val firstSideGames = fullExtendedScores.first.lastOrNull()?.toIntOrNull()
        val secondSideGames = fullExtendedScores.second.lastOrNull()?.toIntOrNull()
        return if (firstSideGames != null && secondSideGames != null) {
            firstSideGames + secondSideGames + 1
        } else {
            null
        }
    }

    /**
     * Each access reads the championship id sets from AppRepository again, so the result follows
     * any change in those sets.
     */
    val isWc2022 get() = AppRepository.getWcChampionshipId().contains(championshipId)
    val isEuro2024 get() = AppRepository.getChe2024ChampionshipId().contains(championshipId)
    /**
     * Both the source id and the source type must match these fixed values. A match on only one of
     * them gives false.
     */
    val isHeadToHead get() = sourceId == 2245 && sourceType == 0.toByte()
    val isLiveSport get() = sourceId == 777 && sourceType == 5.toByte()
    val isCyberPanda get() = sourceType == 5.toByte() &&
            sport.id == 205 && Consts.CountryIds.isCyberSportForOddinOrPanda(country.id)
    val isMatchDay get() = matchDay !== null
    /**
     * Only the exact SMALL subtype counts. SMALL_LIGHT_TEXT and SMALL_DARK_TEXT give false here.
     */
    val isSmallMatchDay get() = matchDay?.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.SMALL

    val isChampRPl get() = championshipId == 53
    /**
     * Recomputed from the sport id on every access, not stored.
     */
    val type: EventViewModel.Type
        get() = EventViewModel.getType(sport.id)

    val isAlternativeColorType get() =
        EventViewModel.getColorType(sport.id) == EventViewModel.ColorType.ALTERNATIVE

    /** Period columns shown for this sport, by the rule of the event screen. */
    val visiblePeriodsCount: Int get() = EventViewModel.visiblePeriodsCount(sport.id, periodLength)

    /**
     * A missing key in SparseArray returns null. Live-sport and championship-53 events report
     * video even when no source is registered for this id.
     */
    fun isHasVideo(videoSources: SparseArray<VideoSource>) =
        videoSources[id] != null || isLiveSport || isChampRPl

    /**
     * True only when a source exists for this id and its source field equals 11. The array is
     * looked up twice, once for the null check and once to read the field.
     */
    fun isHasBayesVideo(videoSources: SparseArray<VideoSource>) =
        if (videoSources[id] != null) {
            videoSources[id].source == 11
        } else {
            false
        }

    /**
     * Same lookup as the Bayes check, but the source field must equal 12.
     */
    fun isHasGridVideo(videoSources: SparseArray<VideoSource>) =
        if (videoSources[id] != null) {
            videoSources[id].source == 12
        } else {
            false
        }

    /**
     * subTypeMatchDay is the subtype actually used for display and may be overridden. oldSubType
     * always keeps the subtype that was passed in, so the original can be recovered.
     */
    data class MatchDaySportEvent(
        val position: Int,
        val backgroundUrl: String,
        val backgroundUrlSmall: String,
        val colorBackground: String,
        val subTypeMatchDay: MainButtonResponse.MainButtonSubtype,
        val text: String,
        val koefBack: Int?,
        val koefText: Int?,
        val isDarlingMatchDay: Boolean,
        val oldSubType: MainButtonResponse.MainButtonSubtype
    ) {
        companion object {
            const val BACKGROUND_TYPE_BLACK = 2
            const val TXT_TYPE_BLACK = 1

            /**
             * Instances made here are always marked as darling match days, and both subtype fields
             * get the same value.
             */
            fun create(position: Int,
                       backgroundUrl: String,
                       backgroundUrlSmall: String,
                       colorBackground: String,
                       subTypeMatchDay: MainButtonResponse.MainButtonSubtype,
                       text: String,
                       koefBack: Int?,
                       koefText: Int?,) =

                MatchDaySportEvent(position,
                    backgroundUrl,
                    backgroundUrlSmall,
                    colorBackground,
                    subTypeMatchDay,
                    text,
                    koefBack,
                    koefText,
                    true,
                    subTypeMatchDay
                )

            /**
             * A darling match day gets position -1 and the BIG subtype, while oldSubType keeps the
             * server's subtype. For example, a SMALL match day at position 3 marked darling
             * becomes position -1 and BIG, with oldSubType SMALL.
             */
            fun create(
                matchDay: MatchDay,
                isDarlingMatchDay: Boolean
            ) = MatchDaySportEvent(
                position = if(isDarlingMatchDay) -1 else matchDay.position,
                backgroundUrl = matchDay.imageUrl ?: "",
                backgroundUrlSmall = "",
                colorBackground = "",
                subTypeMatchDay = if(isDarlingMatchDay) MainButtonResponse.MainButtonSubtype.BIG else matchDay.subtype,
                text = matchDay.text ?: "",
                koefBack = matchDay.koefBack,
                koefText = matchDay.koefText,
                isDarlingMatchDay = isDarlingMatchDay,
                oldSubType = matchDay.subtype
            )

            /**
             * Maps each BIG variant to its SMALL counterpart. Every other subtype, including those
             * already small, is returned unchanged.
             */
            fun getSmallSubTypeEquivalent(subtype: MainButtonResponse.MainButtonSubtype) =
                when(subtype){
                    MainButtonResponse.MainButtonSubtype.BIG -> MainButtonResponse.MainButtonSubtype.SMALL

                    MainButtonResponse.MainButtonSubtype.BIG_LIGHT_TEXT ->
                        MainButtonResponse.MainButtonSubtype.SMALL_LIGHT_TEXT

                    MainButtonResponse.MainButtonSubtype.BIG_DARK_TEXT ->
                        MainButtonResponse.MainButtonSubtype.SMALL_DARK_TEXT

                    else -> subtype
                }
        }

    }

    /**
     * Written by hand because the class is not a data class. Every parameter defaults to the
     * current value, and the new instance inherits multiplier.
     */
    fun copy(
        id: Int = this.id,
        isBlocked: Boolean = this.isBlocked,
        radarId: Int = this.radarId,
        sourceType: Byte = this.sourceType,
        props: Int = this.props,
        startDate: Int = this.startDate,
        championshipId: Int = this.championshipId,
        championshipSort: Int = this.championshipSort,
        firstPlayer: String = this.firstPlayer,
        secondPlayer: String = this.secondPlayer,
        rawScore: String = this.rawScore,
        rawSetScore: String = this.rawSetScore,
        score: Pair<String, String> = this.score,
        extendedScores: Pair<List<String>, List<String>> = this.extendedScores,
        podacha: Int = this.podacha,
        time: String = this.time,
        sport: SportResponse = this.sport,
        lines: Set<LineWithMarket> = this.lines,
        isLive: Boolean = this.isLive,
        hasVideo: Boolean = this.hasVideo,
        hasBayesVideo: Boolean = this.hasBayesVideo,
        hasGridVideo: Boolean = this.hasGridVideo,
        isInFavorite: Boolean = this.isInFavorite,
        totalCountLines: Int = this.totalCountLines,
        champTitle: String? = this.champTitle,
        countryTitle: String? = this.countryTitle,
        statistics: Statistics? = this.statistics,
        noExpress: Event.NoExpress = this.noExpress,
        markets: List<MarketResponse> = this.markets,
        outrightData: OutrightData = this.outrightData,
        categoryId: Int = this.categoryId,
        periodLength: Int = this.periodLength,
        tourTitle: String? = this.tourTitle,
        matchDay: MatchDaySportEvent? = this.matchDay,
        fullExtendedScores: Pair<List<String>, List<String>> = this.fullExtendedScores,
        country: CountryResponse = this.country,
        visibilityData: SportEventVisibilityData? = this.visibilityData,
        sourceId: Int = this.sourceId,
        darlingTeam: DarlingTeam = this.darlingTeam,
        extendedData: String = this.extendedData,
        channelTitle: String = this.channelTitle,
        isPartnerDarlingTeam: Boolean = this.isPartnerDarlingTeam,
        fact: FactResponse? = this.fact,
    ) =
        SportEvent(
            id = id,
            isBlocked = isBlocked,
            radarId = radarId,
            sourceType = sourceType,
            props = props,
            startDate = startDate,
            championshipId = championshipId,
            championshipSort = championshipSort,
            firstPlayer = firstPlayer,
            secondPlayer = secondPlayer,
            rawScore = rawScore,
            rawSetScore = rawSetScore,
            score = score,
            extendedScores = extendedScores,
            podacha = podacha,
            time = time,
            sport = sport,
            lines = lines,
            isLive = isLive,
            hasVideo = hasVideo,
            hasBayesVideo = hasBayesVideo,
            hasGridVideo = hasGridVideo,
            isInFavorite = isInFavorite,
            totalCountLines = totalCountLines,
            champTitle = champTitle,
            countryTitle = countryTitle,
            statistics = statistics,
            noExpress = noExpress,
            markets = markets,
            outrightData = outrightData,
            categoryId = categoryId,
            periodLength = periodLength,
            tourTitle = tourTitle,
            matchDay = matchDay,
            fullExtendedScores = fullExtendedScores,
            country = country,
            visibilityData = visibilityData,
            sourceId = sourceId,
            darlingTeam = darlingTeam,
            extendedData = extendedData,
            channelTitle = channelTitle,
            isPartnerDarlingTeam = isPartnerDarlingTeam,
            fact = fact,
        ).also {
            // Assigned after construction because multiplier is not a constructor argument.
            it.multiplier = multiplier
        }

    /**
     * Same idea as the companion's main ranking, with three differences. Darling match days get no
     * priority, the live-first rule ignores the live-outright flag, and two live outrights are
     * ordered by outright sort, then title, then id.
     */
    override fun compareTo(other: SportEvent): Int =
        when {
            other == this -> 0
            (isMatchDay && !other.isMatchDay) -> -1
            (!isMatchDay && other.isMatchDay) -> 1
            (isLive && !isMatchDay && !other.isLive && !other.isMatchDay) -> -1
            // For example, a live event compared with a prematch event, neither being a match day,
            // gives -1 on the previous branch. Swapping the two gives 1 here.
            !isLive && !isMatchDay && other.isLive && !other.isMatchDay -> 1
            else -> {
                // Checked only after the match-day and live rules, and only when both events are
                // live outrights. For example, outright sorts 4 and 1 give 3, so the second event
                // comes first.
                if (outrightData.isLiveOutright && other.outrightData.isLiveOutright) {
                    val compareValue = outrightData.sort - other.outrightData.sort
                    if (compareValue != 0) {
                        compareValue
                    } else {
                        val compareValue1 = outrightData.title.compareTo(other.outrightData.title)
                        if (compareValue1 != 0) {
                            compareValue1
                        } else {
                            id - other.id
                        }
                    }
                } else {
                    // Events that are not both live outrights use the same key chain as the main
                    // ranking: position, start date, sport sort, championship sort, first player,
                    // id.
                    val posFirst = matchDay?.position ?: 0
                    val posSecond = other.matchDay?.position ?: 0
                    val compareValue = posFirst - posSecond
                    if (compareValue != 0) {
                        compareValue
                    } else {
                        val compareValue1 = startDate - other.startDate
                        if (compareValue1 != 0) {
                            compareValue1
                        } else {
                            val compareValue2 = sport.sort - other.sport.sort
                            if (compareValue2 != 0) {
                                compareValue2
                            } else {
                                val compareValue3 =
                                    championshipSort - other.championshipSort
                                if (compareValue3 != 0) {
                                    compareValue3
                                } else {
                                    val compareValue4 =
                                        firstPlayer.compareTo(other.firstPlayer)
                                    if (compareValue4 != 0) {
                                        compareValue4
                                    } else {
                                        id - other.id
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * Two events with the same id are equal even if their scores, lines or flags differ. A Set of
     * SportEvent therefore keeps one entry per id, and a new snapshot only replaces the old one if
     * the caller removes the old one first.
     */
    override fun equals(other: Any?) = (other is SportEvent && other.id == id)

    /**
     * Returns the id itself, which matches the id-only equals.
     */
    override fun hashCode() = id

    /**
     * Always returns a new instance and leaves lines, markets and outright data as they were. Live
     * updates replace the blocked flag, scores, serve, time, line count and extended data.
     * Prematch updates replace the start date, the line count if it is non-negative, and noExpress
     * if it is not null. Any other EventUpdated subtype throws IllegalArgumentException.
     */
    fun update(event: EventUpdated): SportEvent {
        return when (event) {
            is LiveEventUpdated -> {
                // Both the raw and the parsed scores come from the update. The extended and full
                // extended scores are parsed from its set score using this event's sport id.
                val score =
                    Event.parseScoreByPlayers(event.time, event.score)
                SportEvent(
                    id = this.id,
                    isBlocked = event.isBlocked,
                    radarId = this.radarId,
                    sourceType = this.sourceType,
                    props = this.props,
                    startDate = this.startDate,
                    championshipId = this.championshipId,
                    championshipSort = this.championshipSort,
                    firstPlayer = this.firstPlayer,
                    secondPlayer = this.secondPlayer,
                    rawScore = event.score,
                    rawSetScore = event.setScore,
                    score = score,
                    extendedScores = Event.parseExtendedScore(
                        event.setScore,
                        sport.id
                    ),
                    podacha = event.podacha,
                    time = event.time,
                    sport = this.sport,
                    lines = this.lines,
                    isLive = this.isLive,
                    hasVideo = this.hasVideo,
                    hasBayesVideo = this.hasBayesVideo,
                    hasGridVideo = this.hasGridVideo,
                    isInFavorite = this.isInFavorite,
                    totalCountLines = event.linesCount,
                    statistics = this.statistics,
                    noExpress = this.noExpress,
                    markets = this.markets,
                    outrightData = this.outrightData,
                    champTitle = this.champTitle,
                    countryTitle = this.countryTitle,
                    categoryId = this.categoryId,
                    tourTitle = this.tourTitle,
                    matchDay = this.matchDay,
                    periodLength = this.periodLength,
                    fullExtendedScores =
                    Event.parseFullExtendedScore(event.setScore, sport.id),
                    country = this.country,
                    sourceId = this.sourceId,
                    visibilityData = this.visibilityData,
                    darlingTeam = this.darlingTeam,
                    extendedData = event.extendedData,
                    channelTitle = this.channelTitle,
                    isPartnerDarlingTeam = this.isPartnerDarlingTeam,
                    fact = this.fact,
                ).also {
                    it.multiplier = multiplier
                }
            }
            is PrematchEventUpdated -> {
                // A negative line count in the update keeps the current totalCountLines. For
                // example, -1 leaves 42 unchanged, while 0 sets it to 0.
                SportEvent(
                    id = this.id,
                    isBlocked = this.isBlocked,
                    radarId = this.radarId,
                    sourceType = this.sourceType,
                    props = this.props,
                    startDate = event.date,
                    championshipId = this.championshipId,
                    championshipSort = this.championshipSort,
                    firstPlayer = this.firstPlayer,
                    secondPlayer = this.secondPlayer,
                    rawScore = this.rawScore,
                    rawSetScore = this.rawSetScore,
                    score = this.score,
                    extendedScores = this.extendedScores,
                    podacha = this.podacha,
                    time = this.time,
                    sport = this.sport,
                    lines = this.lines,
                    isLive = this.isLive,
                    hasVideo = this.hasVideo,
                    hasBayesVideo = this.hasBayesVideo,
                    hasGridVideo = this.hasGridVideo,
                    isInFavorite = this.isInFavorite,
                    totalCountLines = if (event.linesCount >= 0) event.linesCount else this.totalCountLines,
                    statistics = this.statistics,
                    noExpress = event.noExpress ?: this.noExpress,
                    markets = this.markets,
                    outrightData = this.outrightData,
                    champTitle = this.champTitle,
                    countryTitle = this.countryTitle,
                    categoryId = this.categoryId,
                    tourTitle = this.tourTitle,
                    matchDay = this.matchDay,
                    periodLength = this.periodLength,
                    fullExtendedScores = this.fullExtendedScores,
                    country = this.country,
                    sourceId = this.sourceId,
                    visibilityData = this.visibilityData,
                    darlingTeam = this.darlingTeam,
                    extendedData = this.extendedData,
                    channelTitle = this.channelTitle,

                    isPartnerDarlingTeam = this.isPartnerDarlingTeam,
                    fact = this.fact,
                ).also {
                    // Carried over as in the live branch, because the constructor does not take
                    // multiplier.
                    it.multiplier = multiplier
                }
            }
            else -> throw IllegalArgumentException()
        }
    }
}
