/*
 * Statistic tagged with a MotorsportStatType, plus quick flags for the points, position and
 * victories kinds.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.model.Statistics

interface MotorsportStatistics : Statistics {

    val type: MotorsportStatType

    val isPoints: Boolean

    val isPosition: Boolean

    val isVictories: Boolean
}
