/*
 * Marker type that narrows Statistics to Formula One races and adds no members.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.core.model.Statistics

interface FormulaOneRaceStatistics : Statistics
