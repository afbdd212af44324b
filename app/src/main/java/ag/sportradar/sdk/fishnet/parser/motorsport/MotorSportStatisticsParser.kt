/*
 * Converts a Gson JsonObject holding one participant's statistics into typed statistics objects
 * for motorsport and cycling. Driver parsing walks every constant of either CyclingStatMappedType
 * or MotorsportStatMappedType. Each constant pulls its own element out of the object, and a
 * per-constant rule turns it into an int, string or status value; constants with no usable value
 * are dropped. Team parsing reads only Points, Position and Victories, and only for FormulaOne and
 * motorbike sports. Every result is wrapped in a sport-specific Fishnet statistics class, and
 * status values also resolve their id through a lazily built mapping.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.IntStatisticsValue
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Statistics
import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.StatusStatisticsValue
import ag.sportradar.sdk.core.model.StringStatisticsValue
import ag.sportradar.sdk.fishnet.request.asInt
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.asString
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.cycling.CyclingRiderStatistics
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatus
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatistics
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally

import com.google.gson.JsonObject

@Suppress("MemberVisibilityCanBePrivate", "MagicNumber")
object MotorSportStatisticsParser {

    /**
     * Cycling is matched by equality and uses the cycling enum; every other sport uses the
     * motorsport enum. The output keeps enum declaration order. For a sport outside FormulaOne,
     * Rally, Nascar and MotorbikesSport, each value is still parsed, but the wrapping step returns
     * null, so the list comes back empty.
     */
    fun parseDriverStatistics(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>
    ): List<Statistics> {
        return mutableListOf<Statistics>().apply {
            if (sport == Cycling) {
                CyclingStatMappedType.values()
                    .mapNotNull { createCyclingRiderStat(it, obj) }
                    .let { addAll(it) }
            } else {
                MotorsportStatMappedType.values()
                    .mapNotNull {
                        createMotorsportDriverStat(it, sport, obj)
                    }
                    .let { addAll(it) }
            }
        }
    }

    /**
     * Any other sport returns an empty list without reading obj. Both branches request the same
     * three types, so the else branches in the team helpers are never reached from here.
     */
    fun parseTeamStatistics(obj: JsonObject, sport: Sport<*, *, *, *, *>): List<MotorsportStatistics> {
        return when (sport) {
            FormulaOne -> arrayOf(
                MotorsportStatMappedType.Points,
                MotorsportStatMappedType.Position,
                MotorsportStatMappedType.Victories
            )
                .mapNotNull { createFormulaOneTeamStat(it, obj) }

            is MotorbikesSport -> arrayOf(
                MotorsportStatMappedType.Points,
                MotorsportStatMappedType.Position,
                MotorsportStatMappedType.Victories
            )
                .mapNotNull { createMotorbikesTeamStat(it, obj) }

            else -> emptyList()
        }
    }

    private fun createMotorsportDriverStat(
        type: MotorsportStatMappedType,
        sport: Sport<*, *, *, *, *>,
        motorsportStats: JsonObject
    ): MotorsportDriverStatistics? {
        // These lazy delegates make the element lookup and each conversion run only if the chosen
        // branch reads them, and at most once. For example, Gap evaluates only jsonValueStr, and
        // the Status branch uses none of the three conversions.
        val jsonElement by lazy { type.parseElement(motorsportStats) }
        val intValue by lazy { jsonElement?.asInt() }
        val strValue by lazy { jsonElement?.asString() }
        val jsonValueStr by lazy { jsonElement?.asJsonObject()?.getString("value") }
        val statisticsValue: StatisticsValue<*>? = when (type) {
            MotorsportStatMappedType.Victories,
            MotorsportStatMappedType.RacesWithPoints,
            MotorsportStatMappedType.PolePositions,
            MotorsportStatMappedType.FastestLaps,
            MotorsportStatMappedType.VictoryPoleAndFastestLap,
            MotorsportStatMappedType.Races,
            MotorsportStatMappedType.Position,
            MotorsportStatMappedType.CarNumber,
            MotorsportStatMappedType.BikeNumber,
            MotorsportStatMappedType.Points,
            MotorsportStatMappedType.Podiums,
            MotorsportStatMappedType.Laps,
            MotorsportStatMappedType.PitStopCount,
            MotorsportStatMappedType.LapsLed,
            MotorsportStatMappedType.BonusPoints,
            MotorsportStatMappedType.Top5,
            MotorsportStatMappedType.Top10,
            MotorsportStatMappedType.Grid -> intValue?.let { IntStatisticsValue(it) }

            // An object element with a "value" field is preferred, and a plain string is the
            // fallback. So both {"value":"1:23.4"} and "1:23.4" produce the string 1:23.4.
            MotorsportStatMappedType.Time -> jsonValueStr?.let { StringStatisticsValue(it) }
                ?: strValue?.let { StringStatisticsValue(it) }

            // Unlike Time, Gap has no plain-string fallback, so only the object form with a
            // "value" field yields a stat.
            MotorsportStatMappedType.Gap -> jsonValueStr?.let { StringStatisticsValue(it) }

            MotorsportStatMappedType.FastestLapTime -> strValue?.let { StringStatisticsValue(it) }
            // Yields null, and so no stat, when the element is not an object or its id has no
            // entry in motorsportDriverStatusMapping.
            MotorsportStatMappedType.Status -> jsonElement?.asJsonObject()?.let { parseMotorsportStatusStat(it) }?.let(::StatusStatisticsValue)
        }
        // Returning here, before the sport is checked, means a missing value drops the stat for
        // every sport alike.
        statisticsValue ?: return null
        // FormulaOne, Rally and Nascar are compared as single instances, while motorbikes are
        // matched by type, so any MotorbikesSport instance is accepted.
        return when (sport) {
            FormulaOne -> FishnetFormulaOneDriverStatistics(type, statisticsValue)
            Rally -> FishnetRallyDriverStatistics(type, statisticsValue)
            Nascar -> FishnetNascarDriverStatistics(type, statisticsValue)
            is MotorbikesSport -> FishnetMotorbikesDriverStatistics(type, statisticsValue)
            else -> null
        }
    }

    /**
     * Wraps the three integer team stats for FormulaOne and drops any whose element is missing or
     * not convertible to an int.
     */
    private fun createFormulaOneTeamStat(
        type: MotorsportStatMappedType,
        teamStats: JsonObject
    ): MotorsportStatistics? {
        val jsonElement by lazy { type.parseElement(teamStats) }
        val intValue by lazy { jsonElement?.asInt() }
        return when (type) {
            MotorsportStatMappedType.Points,
            MotorsportStatMappedType.Position,
            MotorsportStatMappedType.Victories -> intValue?.let {
                FishnetFormulaOneTeamStatistics(type, IntStatisticsValue(it))
            }

            else -> null
        }
    }

    /**
     * Uses the same rules as createFormulaOneTeamStat and differs only in the wrapper class it
     * builds.
     */
    private fun createMotorbikesTeamStat(
        type: MotorsportStatMappedType,
        teamStats: JsonObject
    ): MotorsportStatistics? {
        val jsonElement by lazy { type.parseElement(teamStats) }
        val intValue by lazy { jsonElement?.asInt() }
        return when (type) {
            MotorsportStatMappedType.Points,
            MotorsportStatMappedType.Position,
            MotorsportStatMappedType.Victories -> intValue?.let {
                FishnetMotorbikesTeamStatistics(type, IntStatisticsValue(it))
            }

            else -> null
        }
    }

    /**
     * Builds the value first and wraps it in FishnetCyclingRiderStatics only when it is non-null,
     * so absent rider stats are skipped.
     */
    private fun createCyclingRiderStat(
        type: CyclingStatMappedType,
        cyclingStats: JsonObject
    ): CyclingRiderStatistics? {
        val jsonElement by lazy { type.parseElement(cyclingStats) }
        val intValue by lazy { jsonElement?.asInt() }
        val strValue by lazy { jsonElement?.asString() }
        val jsonValueStr by lazy { jsonElement?.asJsonObject()?.getString("value") }
        val statisticsValue: StatisticsValue<*>? = when (type) {
            // Time accepts the same two forms as motorsport Time: an object's "value" field first,
            // then a plain string.
            CyclingStatMappedType.Time -> jsonValueStr?.let { StringStatisticsValue(it) }
                ?: strValue?.let { StringStatisticsValue(it) }

            // YoungRider is read only as a plain string, while its ranking counterpart below is an
            // int.
            CyclingStatMappedType.YoungRider -> strValue?.let { StringStatisticsValue(it) }
            CyclingStatMappedType.Sprint,
            CyclingStatMappedType.Climber,
            CyclingStatMappedType.SprintRanking,
            CyclingStatMappedType.ClimberRanking,
            CyclingStatMappedType.TimeRanking,
            CyclingStatMappedType.YoungRiderRanking -> intValue?.let { IntStatisticsValue(it) }
        }
        return statisticsValue?.let { FishnetCyclingRiderStatics(type, it) }
    }


    /**
     * The numeric "id" selects the status type through the mapping. The raw "status" text is read
     * only after a match and is stored as given next to the mapped type.
     */
    private fun parseMotorsportStatusStat(statusStat: JsonObject): MotorsportDriverStatus? {
        val rawStatusTypeId = statusStat.optLong("id")
        val statusType = motorsportDriverStatusMapping[rawStatusTypeId]
        return statusType?.let {
            val rawStatus = statusStat.optString("status")
            FishnetMotorsportDriverStatus(
                it,
                rawStatus
            )
        }
    }

    /**
     * Built on first access by the supplied initializer and keyed by the id read with optLong.
     */
    private val motorsportDriverStatusMapping by lazy(MotorSportStatisticsParserMotorsportDriverStatusMappingClosure2)
}
