/*
 * Gives every Sport a single check for whether it is one of the motorsports, exposed to Java under
 * the class name MotorsportSportKt.
 */
@file:JvmName("MotorsportSportKt")

package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.formulaone.isFormulaOne
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.isMotorbikes
import ag.sportradar.sdk.sports.model.motorsport.nascar.isNascar
import ag.sportradar.sdk.sports.model.motorsport.rally.isRally

/**
 * Short-circuits in order: Formula One, motorbikes, rally, then NASCAR. It is false only when all
 * four checks fail.
 */
fun Sport<*, *, *, *, *>.isOneOfMotosports(): Boolean = isFormulaOne() || isMotorbikes() || isRally() || isNascar()
