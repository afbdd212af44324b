/*
 * Exposes popular matches, tournaments and teams as asynchronous loads. Each kind has two
 * overloads. The callback overload builds its request and hands it to wrapRequest. The overload
 * without a callback passes null and converts the returned handler to a SimpleFuture through
 * getFuture(). All requests share the nullable token resolver, the HTTP client, the executor and
 * the callback caller.
 */
package ag.sportradar.sdk.mdp.controller

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackCaller
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest
import ag.sportradar.sdk.mdp.request.recommendation.MDPPopularMatchesRequest
import ag.sportradar.sdk.mdp.request.recommendation.MDPPopularTeamsRequest
import ag.sportradar.sdk.mdp.request.recommendation.MDPPopularTournamentsRequest
import ag.sportradar.sdk.mdp.request.recommendation.PopularMatchesResponse
import ag.sportradar.sdk.mdp.request.recommendation.PopularTeamsResponse
import ag.sportradar.sdk.mdp.request.recommendation.PopularTournamentsResponse

import okhttp3.OkHttpClient

open class MDPRecommendationController internal constructor(
    private val executor: ExecutorWrapper,
    private val callbackCaller: CallbackCaller,
    private val tokenResolver: MDPTokenResolver?,
    private val httpClient: OkHttpClient
) {
    /**
     * getFuture() works here because wrapRequest always returns an MDPCallbackHandler.
     */
    fun getPopularMatches(): SimpleFuture<PopularMatchesResponse?> = getPopularMatches(null).getFuture()

    fun getPopularMatches(callback: Callback<PopularMatchesResponse?>?): CallbackHandler = wrapRequest(callback, MDPPopularMatchesRequest(tokenResolver, httpClient))

    fun getPopularTournaments(): SimpleFuture<PopularTournamentsResponse?> = getPopularTournaments(null).getFuture()

    fun getPopularTournaments(callback: Callback<PopularTournamentsResponse?>?): CallbackHandler = wrapRequest(callback, MDPPopularTournamentsRequest(tokenResolver, httpClient))

    fun getPopularTeams(): SimpleFuture<PopularTeamsResponse?> = getPopularTeams(null).getFuture()

    fun getPopularTeams(callback: Callback<PopularTeamsResponse?>?): CallbackHandler = wrapRequest(callback, MDPPopularTeamsRequest(tokenResolver, httpClient))

    /**
     * Generic over the response type, so one helper serves all three requests. It returns the
     * concrete handler type that getFuture() requires.
     */
    private fun <R : Response> wrapRequest(callback: Callback<R?>?, request: MDPAuthorizedRequest<*, R>): MDPCallbackHandler<R?> {
        // Shadows the parameter with its cancellable wrapper; a null callback stays null.
        val callback = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(request, callback, callbackCaller)
        // stop() cancels the submission's future, while the task itself acts as the result future.
        return MDPCallbackHandler(callback, executor.submit(task), task)
    }
}
