/*
 * Extends race stage details with competitor teams of type C and statistic lists keyed by those
 * teams, alongside the driver-level data.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Contester

interface MotorsportTeamRaceStageDetails<D : MotorsportDriver, DS : MotorsportDriverStatistics, C : Contester, S : MotorsportStatistics> :
    MotorsportRaceStageDetails<D, DS> {
    /**
     * List of all competitors
     */
    val teams: List<C>?

    /**
     * Statistics for teams
     */
    val teamStatistics: Map<C, List<S>>?
}
