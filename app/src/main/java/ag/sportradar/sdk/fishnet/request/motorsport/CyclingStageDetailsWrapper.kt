/*
 * Bundles cycling races and teams with rider statistics, riders and a winner as a
 * StageDetailsWrapper.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.sports.model.cycling.CyclingRace
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingRiderStatistics
import ag.sportradar.sdk.sports.model.cycling.CyclingTeam
import ag.sportradar.sdk.sports.model.motorsport.StageDetailsWrapper

/**
 * races and teams are mutable vars outside the interface, while the three overridden vals are
 * fixed; all five accept null.
 */
data class CyclingStageDetailsWrapper constructor(
        var races: List<CyclingRace>?,
        var teams: List<CyclingTeam>?,
        override val driverStats: Map<Contester, List<CyclingRiderStatistics>>?,
        override val drivers: List<CyclingRider>?,
        override val winner: CyclingRider?
) : StageDetailsWrapper
