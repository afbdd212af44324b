package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.sports.model.motostport.MotorsportDriverStatistics

/**
 * These flags are Boolean even though names like laps or grid suggest counts; read them as flags,
 * not values.
 */
interface FormulaOneDriverStatistics : MotorsportDriverStatistics {
    val isPolePositions: Boolean
    val isFastestLaps: Boolean
    val isLaps: Boolean
    val isPodiums: Boolean
    val isStatus: Boolean
    val isCarNumber: Boolean
    val isGrid: Boolean
    val isRacesWithPoints: Boolean
    val isFastestLapTime: Boolean
    val isVictoryPoleAndFastestLap: Boolean
    val isPitStopCount: Boolean
}
