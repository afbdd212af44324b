/*
 * Bundles a cycling discipline's stages with rider statistics, riders and a winner to fit
 * StageDetailsWrapper. Every field accepts null, and only stages is a var that can be replaced
 * after construction.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStage
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingRiderStatistics
import ag.sportradar.sdk.sports.model.motorsport.StageDetailsWrapper

data class CyclingDisciplineDetailsWrapper(
        var stages: List<CyclingRaceStage>?,
        override val driverStats: Map<Contester, List<CyclingRiderStatistics>>?,
        override val drivers: List<CyclingRider>?,
        override val winner: CyclingRider?
) : StageDetailsWrapper
