/*
 * Models a player as a person and contester whose details load once and who can be merged. Its
 * generic loaders accept params typed to TeamPlayerDetails and forward them to the player's own
 * typed loadDetails.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.FailCallback
import ag.sportradar.sdk.core.loadable.OneTimeLoadable
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Person

interface TeamPlayer<D : PlayerDetails> :
        Contester,
        Person,
        OneTimeLoadable<D, DetailsParams<D>>,
        MergeableTeamPlayer<D> {

    fun playerImageURL(): String?

    val height: Int?

    val weight: Int?

    fun loadGenericDetails(
            params: DetailsParams<TeamPlayerDetails<*, *, *, *, *>>,
            callback: Callback<TeamPlayerDetails<*, *, *, *, *>>
    ): CallbackHandler {
        // The params and callback are cast to D before delegating. Because of erasure, the cast
        // does not check D at runtime.
        return loadDetails(params as DetailsParams<D>, callback as Callback<D>)
    }

    fun loadGenericDetails(params: DetailsParams<TeamPlayerDetails<*, *, *, *, *>>): SimpleFuture<TeamPlayerDetails<*, *, *, *, *>> {
        // Casts the params to D, then re-casts the returned future as a TeamPlayerDetails future.
        return loadDetails(params as DetailsParams<D>) as SimpleFuture<TeamPlayerDetails<*, *, *, *, *>>
    }
}
