/*
 * Zero-argument function that returns null every time it is called.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.fishnet.model.FishnetTournamentStage

internal object CrossRequestModelResolverGetTournamentStageByIdClosure : () -> FishnetTournamentStage? {
    override fun invoke(): FishnetTournamentStage? = null
}
