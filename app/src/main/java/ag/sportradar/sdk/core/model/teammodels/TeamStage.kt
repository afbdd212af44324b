/*
 * Declares a team competition stage that repeatedly loads its TeamStageDetails and accepts
 * notification subscriptions. The loadGenericDetails overloads let callers that know only wildcard
 * Match and Team types load details: they cast the arguments to this stage's M and T and delegate
 * to loadDetails.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.RepeatingLoadable
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.ValueChangeCallback
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Stage
import ag.sportradar.sdk.core.model.subscribable.NotificationSubscribable

/**
 * Contains details about [Team] on stage.
 */
interface TeamStage<out M: Match<*, *,*,*, *>, out T: Team<*>> :
        RepeatingLoadable<TeamStageDetails<@UnsafeVariance M, @UnsafeVariance T>, TeamStageDetailsParams<@UnsafeVariance M, @UnsafeVariance T>>,
        Stage,
        NotificationSubscribable {

        /**
         * Callback form; returns the handler produced by loadDetails.
         */
        fun loadGenericDetails(
                params: TeamStageDetailsParams<Match<*,*,*,*,*>, Team<*>>,
                callback: ValueChangeCallback<TeamStageDetails<Match<*,*,*,*,*>, Team<*>>>
        ): CallbackHandler {
                return loadDetails(params as TeamStageDetailsParams<M, T>, callback as ValueChangeCallback<TeamStageDetails<M, T>>)
        }

        /**
         * Future form; only params are narrowed, and the resulting future is widened back to
         * wildcard details.
         */
        fun loadGenericDetails(params: DetailsParams<TeamStageDetails<Match<*,*,*,*,*>, Team<*>>>): SimpleFuture<TeamStageDetails<Match<*,*,*,*,*>, Team<*>>> {
                return loadDetails(params as TeamStageDetailsParams<M, T>) as SimpleFuture<TeamStageDetails<Match<*,*,*,*,*>, Team<*>>>
        }
}
