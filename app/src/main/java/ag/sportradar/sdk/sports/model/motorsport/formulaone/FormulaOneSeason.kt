/*
 * Types a motorsport season to Formula One drivers and season details.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeason

interface FormulaOneSeason : MotorsportSeason<FormulaOneDriver, FormulaOneSeasonDetails>
