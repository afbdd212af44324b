/*
 * Single shared FormulaOneSport instance using its default id and name.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

object FormulaOne : FormulaOneSport()
