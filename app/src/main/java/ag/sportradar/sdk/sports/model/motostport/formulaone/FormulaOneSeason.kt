package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.sports.model.motostport.MotorsportSeason

/**
 * Binds the season to Formula One driver and details types.
 */
interface FormulaOneSeason : MotorsportSeason<FormulaOneDriver, FormulaOneSeasonDetails>
