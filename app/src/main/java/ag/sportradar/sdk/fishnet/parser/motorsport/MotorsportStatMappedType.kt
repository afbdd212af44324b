/*
 * Maps each motorsport statistic to its display name, the JSON key it is read under and the unit
 * its value is expressed in. Callers use parseElement to pull a statistic's raw JSON element,
 * trying the primary key and then any alternates in order.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatType
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * jsonKey and alternateJsonKeys stay private, so reading the JSON through parseElement keeps the
 * fallback order in one place.
 */
enum class MotorsportStatMappedType(val type: MotorsportStatType, val statName: String, private val jsonKey: String, val valueUnit: ValueUnit, private vararg val alternateJsonKeys: String) {
    Points(MotorsportStatType.Points, "Points", "points", ValueUnit.Count),
    Position(MotorsportStatType.Position, "Position", "position", ValueUnit.Index),
    Victories(MotorsportStatType.Victories, "Victories", "victories", ValueUnit.Count),
    /**
     * Timing, gap and status values use ValueUnit.String, while positions, grid slots and car or
     * bike numbers use ValueUnit.Index rather than Count.
     */
    FastestLapTime(MotorsportStatType.FastestLapTime, "Fastest lap time", "fastest_lap_time", ValueUnit.String),
    Laps(MotorsportStatType.Laps, "Laps", "laps", ValueUnit.Count),
    Races(MotorsportStatType.Races, "Races", "races", ValueUnit.Count),
    RacesWithPoints(MotorsportStatType.RacesWithPoints, "Races with points", "races_with_points", ValueUnit.Count),
    PolePositions(MotorsportStatType.PolePositions, "Pole positions", "polepositions", ValueUnit.Count),
    Podiums(MotorsportStatType.Podiums, "Podiums", "podiums", ValueUnit.Count),
    FastestLaps(MotorsportStatType.FastestLaps, "Fastest laps", "fastest_laps", ValueUnit.Count),
    VictoryPoleAndFastestLap(MotorsportStatType.VictoryPoleAndFastestLap, "Victory, pole and fastest laps", "victory_pole_and_fastest_lap", ValueUnit.Count),
    CarNumber(MotorsportStatType.CarNumber, "Car number", "car_number", ValueUnit.Index),
    BikeNumber(MotorsportStatType.BikeNumber, "Bike number", "bike_number", ValueUnit.Index),
    /**
     * The only constant with an alternate key: a JSON object holding only "pitstops": 3 still
     * yields that element.
     */
    PitStopCount(MotorsportStatType.PitStopCount, "Pit stop count", "pitstop_count", ValueUnit.Count, "pitstops"),
    Grid(MotorsportStatType.Grid, "Grid", "grid", ValueUnit.Index),
    Gap(MotorsportStatType.Gap, "Gap", "gap", ValueUnit.String),
    Time(MotorsportStatType.Time, "Time", "time", ValueUnit.String),
    Status(MotorsportStatType.Status, "Status", "status", ValueUnit.String),
    BonusPoints(MotorsportStatType.BonusPoints, "Bonus points", "bonuspoints", ValueUnit.Count),
    LapsLed(MotorsportStatType.LapsLed, "Laps led", "lapsled", ValueUnit.Count),
    Top5(MotorsportStatType.Top5, "Top 5", "top5", ValueUnit.Count),
    Top10(MotorsportStatType.Top10, "Top 10", "top10", ValueUnit.Count),
    ;

    // Falls back to the alternate keys when the primary key is absent
    fun parseElement(obj: JsonObject): JsonElement? {
        var element = obj.get(jsonKey)
        // An alternate is tried only while element is still null, so the first key found wins; a
        // key present with an explicit JSON null gives JsonNull, which stops the fallback. Returns
        // null when no key matches.
        alternateJsonKeys.forEach { key -> if (element == null) element = obj.get(key) }
        return element
    }
}
