package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.sports.model.motostport.Circuit
import ag.sportradar.sdk.sports.model.motostport.MotorsportRace

/**
 * Binds the race to Formula One driver and statistics types; laps and lapsCompleted share one
 * statistics type.
 */
interface FormulaOneRace : MotorsportRace<FormulaOneDriver, FormulaOneDriverStatistics> {
    override val circuit: Circuit?
    val weatherInfo: RaceWeatherInfo?
    val laps: FormulaOneRaceStatistics?
    val lapsCompleted: FormulaOneRaceStatistics?
}
