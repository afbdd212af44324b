/*
 * Maps each cycling statistic to its CyclingStatType, display name, JSON key and value unit, and
 * finds that statistic's value inside a rider's JSON object.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.sports.model.cycling.CyclingStatType
import com.google.gson.JsonElement
import com.google.gson.JsonObject

enum class CyclingStatMappedType(
    val type: CyclingStatType,
    val statName: String,
    private val jsonKey: String,
    val valueUnit: ValueUnit,
    private vararg val alternateJsonKeys: String
) {
    Sprint(CyclingStatType.Sprint, "Sprint", "sprint", ValueUnit.Count),
    SprintRanking(CyclingStatType.SprintRanking, "Sprint ranking", "sprint_ranking", ValueUnit.Index),
    Climber(CyclingStatType.Climber, "Climber", "climber", ValueUnit.Count),
    ClimberRanking(CyclingStatType.ClimberRanking, "Climber ranking", "climber_ranking", ValueUnit.Index),
    Time(CyclingStatType.Time, "Time", "time", ValueUnit.String),
    TimeRanking(CyclingStatType.TimeRanking, "Time ranking", "time_ranking", ValueUnit.Index),
    YoungRider(CyclingStatType.YoungRider, "Young rider", "young_rider", ValueUnit.String),
    YoungRiderRanking(CyclingStatType.YoungRiderRanking, "Young rider ranking", "young_rider_ranking", ValueUnit.Index);

    /**
     * Returns the element under jsonKey, otherwise the first alternate key present in declaration
     * order. No entry here declares alternates, so a missing primary key gives null.
     */
    fun parseElement(obj: JsonObject): JsonElement? =
        obj[jsonKey] ?: alternateJsonKeys.fold<String, JsonElement?>(null) { acc, s -> acc ?: obj[s] }
}
