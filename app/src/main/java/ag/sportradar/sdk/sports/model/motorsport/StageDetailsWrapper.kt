/*
 * Declares a stage's drivers, per-driver statistics and winner, each possibly null.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Statistics

interface StageDetailsWrapper {
    val drivers: List<Contester>?
    val driverStats: Map<Contester, List<Statistics>>?
    val winner: Contester?
}
