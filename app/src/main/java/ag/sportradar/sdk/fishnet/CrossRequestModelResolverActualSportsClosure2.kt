/*
 * Wraps the resolver's getAllSports call as a zero-argument function, so each invocation asks the
 * resolver again for the sport list.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Sport

internal class CrossRequestModelResolverActualSportsClosure2(private val resolver: CrossRequestModelResolver) : () -> List<Sport<*, *, *, *, *>> {
    override fun invoke(): List<Sport<*, *, *, *, *>> {
        return resolver.getAllSports()
    }

}
