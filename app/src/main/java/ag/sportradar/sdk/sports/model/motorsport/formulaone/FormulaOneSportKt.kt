/*
 * Tests whether a sport is a FormulaOneSport or subclass, including FormulaOne.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isFormulaOne() = this is FormulaOneSport
