/*
 * Combines MotorsportRace, typed to Formula One drivers and driver statistics, with
 * MotorsportRaceWithCircut, typed to Formula One race statistics.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.sports.model.motorsport.MotorsportRace
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceWithCircut

interface FormulaOneRace : MotorsportRace<FormulaOneDriver, FormulaOneDriverStatistics>,
    MotorsportRaceWithCircut<FormulaOneRaceStatistics>
