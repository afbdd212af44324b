package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.sports.model.motostport.formulaone.FormulaOneDriver

/*
 * Formula One race score interface.
 */
interface FormulaOneRaceScore : RaceScore<FormulaOneDriver>
