/*
 * Models a team as a contester whose details load once and that can be subscribed to for
 * notifications. The generic loaders let callers that only have TeamDetails-typed params and
 * callbacks reach the team's own typed loadDetails.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.FailCallback
import ag.sportradar.sdk.core.loadable.OneTimeLoadable
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.subscribable.NotificationSubscribable

interface Team<D : TeamDetails<*, *>> : Contester, OneTimeLoadable<D, DetailsParams<D>>, NotificationSubscribable {

    /**
     * The size defaults to Large, and a crest URL is always returned, while the jersey URL may be
     * null.
     */
    fun teamCrestURL(size: ImageSize = ImageSize.Large): String

    fun teamJerseyURL(size: ImageSize = ImageSize.Large): String?

    val representedCountry: Country?

    val representsCountry: Boolean

    /**
     * The team is just prototype, has no own race participant or isn't member of any tournament
     */
    val isVirtual: Boolean

    fun loadGenericDetails(
        detailsParams: DetailsParams<TeamDetails<*, *>>,
        callback: Callback<TeamDetails<*, *>>
    ): CallbackHandler {
        // Casts the params and callback to the team's own details type D and forwards them to
        // loadDetails. Because of type erasure, the cast does not check D at runtime.
        return loadDetails(detailsParams as DetailsParams<D>, callback as Callback<D>)
    }

    fun loadGenericDetails(detailsParams: DetailsParams<TeamDetails<*, *>>): SimpleFuture<TeamDetails<*, *>> {
        // Casts the params to D, then widens the returned future back to TeamDetails for the
        // caller.
        return loadDetails(detailsParams as DetailsParams<D>) as SimpleFuture<TeamDetails<*, *>>
    }
}
