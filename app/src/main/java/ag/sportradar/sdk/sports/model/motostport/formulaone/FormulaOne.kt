/*
 * Singleton Formula One sport, using FormulaOneSport's default id and name.
 */
package ag.sportradar.sdk.sports.model.motostport.formulaone

object FormulaOne : FormulaOneSport()
