/*
 * Holds the result of a NASCAR stage lookup: the races, statistics lists keyed by contester, the
 * driver list and the winner, all nullable, exposed to callers through the StageDetailsWrapper
 * contract.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver
import ag.sportradar.sdk.sports.model.motorsport.StageDetailsWrapper
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarRace

/**
 * Only races is a var and is not part of the interface, so it can be replaced after construction.
 */
data class NascarStageDetailsWrapper(
    var races: List<NascarRace>?,
    override val driverStats: Map<Contester, List<NascarDriverStatistics>>?,
    override val drivers: List<MotorsportDriver>?,
    override val winner: NascarDriver?
) : StageDetailsWrapper
