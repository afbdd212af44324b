/*
 * Zero-argument function that returns a null tournament on every call.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.fishnet.model.FishnetTournament

internal object CrossRequestModelResolverGetUniqueTournamentByIdClosure : () -> FishnetTournament? {
    override fun invoke(): FishnetTournament? = null
}
