/*
 * Holds the result of a rally stage lookup: the races, statistics lists keyed by contester, the
 * driver list and the winner, all nullable, exposed to callers through the StageDetailsWrapper
 * contract.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver
import ag.sportradar.sdk.sports.model.motorsport.StageDetailsWrapper
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyRace

/**
 * Only races is a var and is not part of the interface, so it can be replaced after construction.
 */
data class RallyStageDetailsWrapper(
    var races: List<RallyRace>?,
    override val driverStats: Map<Contester, List<RallyDriverStatistics>>?,
    override val drivers: List<MotorsportDriver>?,
    override val winner: RallyDriver?
) : StageDetailsWrapper
