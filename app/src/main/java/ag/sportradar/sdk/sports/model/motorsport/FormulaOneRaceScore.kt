package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver

/**
 * Describes a single score at a race of formula one.
 */
@Deprecated(message = "Unused. Will be removed in SDK version 4.0.", level = DeprecationLevel.WARNING)
interface FormulaOneRaceScore : RaceScore<FormulaOneDriver>
