/*
 * Extends motorsport driver statistics with eleven Boolean queries, each named after a Formula One
 * figure such as pole positions, podiums, grid or pit-stop count; none takes arguments.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatistics

interface FormulaOneDriverStatistics : MotorsportDriverStatistics {
    fun isPolePositions(): Boolean
    fun isFastestLaps(): Boolean
    fun isLaps(): Boolean
    fun isPodiums(): Boolean
    fun isStatus(): Boolean
    fun isCarNumber(): Boolean
    fun isGrid(): Boolean
    fun isRacesWithPoints(): Boolean
    fun isFastestLapTime(): Boolean
    fun isVictoryPoleAndFastestLap(): Boolean
    fun isPitStopCount(): Boolean
}
