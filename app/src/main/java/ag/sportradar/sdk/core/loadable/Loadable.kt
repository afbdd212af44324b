/*
 * Declares two ways to load a model's details from params: with a callback, returning a handler
 * that stops it, or as a future.
 */
package ag.sportradar.sdk.core.loadable

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.SportRadarModel

interface Loadable<D : ModelDetails, C : FailCallback<D>, P : DetailsParams<D>> : SportRadarModel {

    fun loadDetails(params: P, callback: C): CallbackHandler
    fun loadDetails(params: P): SimpleFuture<D>
}
