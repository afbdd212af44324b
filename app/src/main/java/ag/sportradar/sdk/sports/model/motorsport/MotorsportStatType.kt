/*
 * Lists the kinds of motorsport statistic that MotorsportStatistics.type can hold, from standings
 * figures such as points and position to per-race details.
 */
package ag.sportradar.sdk.sports.model.motorsport

enum class MotorsportStatType {
    Points,
    Position,
    Victories,
    FastestLapTime,
    Laps,
    Races,
    RacesWithPoints,
    PolePositions,
    Podiums,
    FastestLaps,
    VictoryPoleAndFastestLap,
    CarNumber,
    PitStopCount,
    Grid,
    Gap,
    Time,
    Status,
    BikeNumber,
    BonusPoints,
    LapsLed,
    Top5,
    Top10
}
