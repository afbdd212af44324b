package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.FailCallback
import ag.sportradar.sdk.core.loadable.OneTimeLoadable
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Tournament

/**
 * Loadable once per instance with DetailsParams typed to the same details type D, so loadDetails
 * yields D.
 */
interface TeamTournament<T : Match<*, *, *, *, *>, C : Team<*>, D : TeamTournamentDetails<out T, out C, *>> : OneTimeLoadable<D, DetailsParams<D>>,
    Tournament {
    /**
     * Generic variant of [loadDetails] which forces generic types to valid ones, but is less type-safe
     */
    @Suppress("UNCHECKED_CAST")
    fun loadGenericDetails(params: DetailsParams<TeamTournamentDetails<Match<*, *, *, *, *>, *, *>>): SimpleFuture<TeamTournamentDetails<Match<*, *, *, *, *>, *, *>> {
        // Casts are unchecked; a params or result of another details type fails later at use, not
        // at this call.
        return loadDetails(params as DetailsParams<D>) as SimpleFuture<TeamTournamentDetails<Match<*, *, *, *, *>, *, *>>
    }

    /**
     * Generic variant of [loadDetails] which forces generic types to valid ones, but is less type-safe
     */
    @Suppress("UNCHECKED_CAST")
    fun loadGenericDetails(
        params: DetailsParams<TeamTournamentDetails<Match<*, *, *, *, *>, *, *>>,
        callback: Callback<TeamTournamentDetails<Match<*, *, *, *, *>, *, *>>
    ): CallbackHandler {
        // Callback is passed on without a check, so its success type must match D.
        return loadDetails(params as DetailsParams<D>, callback as Callback<D>)
    }
}
