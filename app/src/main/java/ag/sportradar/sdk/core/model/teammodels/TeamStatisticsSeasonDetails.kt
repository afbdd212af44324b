/*
 * Maps each team to its list of statistics entries for the season.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.Statistics

interface TeamStatisticsSeasonDetails<out T : Team<*>, out S : Statistics>{
    val teamStatistics: Map<@UnsafeVariance T, List<@UnsafeVariance S>>
}
