/*
 * Function object that returns the wrapped score change event's scorer each time it is invoked;
 * the result may be null.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

internal class FishnetEventsFishnetScoreChangeEventPlayerClosure2(private val event: FishnetEvents.FishnetScoreChangeEvent) :
    () -> TeamPlayer<*>? {

    override fun invoke(): TeamPlayer<*>? = event.scorer
}
