/*
 * Sport type checks exposed to Java as FormulaOneSportKt; isOneOfMotosports is true for Formula
 * One sports or when isRally() is true.
 */
@file:JvmName("FormulaOneSportKt")

package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motostport.rally.isRally

fun Sport<*, *, *, *, *>.isFormulaOne() = this is FormulaOneSport

fun Sport<*, *, *, *, *>.isOneOfMotosports() = isFormulaOne()  || isRally()
