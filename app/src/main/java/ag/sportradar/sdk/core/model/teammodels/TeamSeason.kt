/*
 * Models a season of team matches whose details load once through OneTimeLoadable. Its two default
 * loaders accept params typed to TeamSeasonDetails of any match and forward them to the typed
 * loadDetails.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.FailCallback
import ag.sportradar.sdk.core.loadable.OneTimeLoadable
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Season

interface TeamSeason<out C : Match<*, *, *, *, *>, D: TeamSeasonDetails<out C>> : Season, OneTimeLoadable<D, DetailsParams<D>> {

    fun loadGenericDetails(
            params: DetailsParams<TeamSeasonDetails<Match<*, *, *, *, *>>>,
            callback: Callback<TeamSeasonDetails<Match<*, *, *, *, *>>>
    ): CallbackHandler {
        // The params and callback are cast to the season's details type D. Because of erasure, the
        // cast does not check D.
        return loadDetails(params as DetailsParams<D>, callback as Callback<D>)
    }

    fun loadGenericDetails(
            params: DetailsParams<TeamSeasonDetails<Match<*, *, *, *, *>>>
    ): SimpleFuture<TeamSeasonDetails<Match<*, *, *, *, *>>> {
        // Returns the typed future, re-cast as TeamSeasonDetails over any match.
        return loadDetails(params as DetailsParams<D>) as SimpleFuture<TeamSeasonDetails<Match<*, *, *, *, *>>>
    }

}
