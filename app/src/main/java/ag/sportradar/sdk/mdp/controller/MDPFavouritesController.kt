/*
 * Manages a user's favourite ids per tag through authorized HTTP requests. Every public method
 * leads to one of four private builders (read one tag, read all tags, put, delete). Each builder
 * wraps its request in a CallbackFutureTask, submits it to the executor and returns an
 * MDPCallbackHandler. Overloads without a callback pass null and turn that handler into a
 * SimpleFuture, so blocking and callback use share one path. Adding differs: the PUT runs as a
 * nested task so that client errors can be mapped to an empty result.
 */
package ag.sportradar.sdk.mdp.controller

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackCaller
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.http.exceptions.HttpRequestException
import ag.sportradar.sdk.http.response.EmptyResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.favourites.FavouriteTag
import ag.sportradar.sdk.mdp.request.favourites.FavouritesMappingResponse
import ag.sportradar.sdk.mdp.request.favourites.FavouritesResponse
import ag.sportradar.sdk.mdp.request.favourites.MDPDeleteFavouriteRequest
import ag.sportradar.sdk.mdp.request.favourites.MDPGetFavouritesForTagRequest
import ag.sportradar.sdk.mdp.request.favourites.MDPGetFavouritesRequest
import ag.sportradar.sdk.mdp.request.favourites.MDPPutFavouriteRequest

import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

import okhttp3.OkHttpClient

/**
 * The token resolver may be null; it is passed unchanged to every request, along with the shared
 * HTTP client.
 */
open class MDPFavouritesController internal constructor(
    private val executor: ExecutorWrapper,
    private val callbackCaller: CallbackCaller,
    private val tokenResolver: MDPTokenResolver?,
    private val httpClient: OkHttpClient
) {
    /**
     * Overloads without a callback pass null and convert the handler via getFuture(). Overloads
     * with a callback return the handler itself, so the caller can stop() it.
     */
    fun getFavouriteIds(): SimpleFuture<FavouritesMappingResponse?> = getFavouriteIdsForAllTags(null).getFuture()

    fun getFavouriteIds(callback: Callback<FavouritesMappingResponse?>?) = getFavouriteIdsForAllTags(callback)

    fun getFavouriteMatchIds(): SimpleFuture<FavouritesResponse?> = getFavouriteIdsForTag(FavouriteTag.Match, null).getFuture()

    fun getFavouriteMatchIds(callback: Callback<FavouritesResponse?>?) = getFavouriteIdsForTag(FavouriteTag.Match, callback)

    fun getFavouriteTournamentIds(): SimpleFuture<FavouritesResponse?> = getFavouriteIdsForTag(FavouriteTag.Tournament, null).getFuture()

    fun getFavouriteTournamentIds(callback: Callback<FavouritesResponse?>?) = getFavouriteIdsForTag(FavouriteTag.Tournament, callback)

    fun getFavouriteStageIds(): SimpleFuture<FavouritesResponse?> = getFavouriteIdsForTag(FavouriteTag.Stage, null).getFuture()

    fun getFavouriteStageIds(callback: Callback<FavouritesResponse?>?) = getFavouriteIdsForTag(FavouriteTag.Stage, callback)

    fun getFavouriteTeamIds(): SimpleFuture<FavouritesResponse?> = getFavouriteIdsForTag(FavouriteTag.Team, null).getFuture()

    fun getFavouriteTeamIds(callback: Callback<FavouritesResponse?>?) = getFavouriteIdsForTag(FavouriteTag.Team, callback)

    /**
     * The public (id, tag) order selects the private (tag, id, callback) overload. For example,
     * addFavouriteId(7, Team) passes null and returns a SimpleFuture.
     */
    fun addFavouriteId(id: Long, tag: FavouriteTag): SimpleFuture<FavouritesResponse?> = addFavouriteId(tag, id, null).getFuture()

    fun addFavouriteId(id: Long, tag: FavouriteTag, callback: Callback<FavouritesResponse?>?) = addFavouriteId(tag, id, callback)

    /**
     * Swapping to (tag, id) resolves to the private two-argument overload, which returns a
     * SimpleFuture of EmptyResponse rather than a handler.
     */
    fun removeFavouriteId(id: Long, tag: FavouriteTag) = removeFavouriteId(tag, id)

    fun removeFavouriteId(id: Long, tag: FavouriteTag, callback: Callback<EmptyResponse?>?) = removeFavouriteId(tag, id, callback)

    /**
     * These shortcuts fix the tag and otherwise behave exactly like the general add and remove
     * methods.
     */
    fun addFavouriteTeamId(teamId: Long): SimpleFuture<FavouritesResponse?> = addFavouriteId(FavouriteTag.Team, teamId, null).getFuture()

    fun addFavouriteTeamId(teamId: Long, callback: Callback<FavouritesResponse?>?) = addFavouriteId(FavouriteTag.Team, teamId, callback)

    fun addFavouriteMatchId(matchId: Long): SimpleFuture<FavouritesResponse?> = addFavouriteId(FavouriteTag.Match, matchId, null).getFuture()

    fun addFavouriteMatchId(matchId: Long, callback: Callback<FavouritesResponse?>?) = addFavouriteId(FavouriteTag.Match, matchId, callback)

    fun addFavouriteTournamentId(tournamentId: Long): SimpleFuture<FavouritesResponse?> = addFavouriteId(FavouriteTag.Tournament, tournamentId, null).getFuture()

    fun addFavouriteTournamentId(tournamentId: Long, callback: Callback<FavouritesResponse?>?) = addFavouriteId(FavouriteTag.Tournament, tournamentId, callback)

    fun addFavouriteStageId(stageId: Long): SimpleFuture<FavouritesResponse?> = addFavouriteId(FavouriteTag.Stage, stageId, null).getFuture()

    fun addFavouriteStageId(stageId: Long, callback: Callback<FavouritesResponse?>?) = addFavouriteId(FavouriteTag.Stage, stageId, callback)

    fun removeFavouriteMatch(matchId: Long) = removeFavouriteId(FavouriteTag.Match, matchId)

    fun removeFavouriteMatch(matchId: Long, callback: Callback<EmptyResponse?>?) = removeFavouriteId(FavouriteTag.Match, matchId, callback)

    fun removeFavouriteTeam(teamId: Long) = removeFavouriteId(FavouriteTag.Team, teamId)

    fun removeFavouriteTeam(teamId: Long, callback: Callback<EmptyResponse?>?) = removeFavouriteId(FavouriteTag.Team, teamId, callback)

    fun removeFavouriteTournament(tournamentId: Long) = removeFavouriteId(FavouriteTag.Tournament, tournamentId)

    fun removeFavouriteTournament(tournamentId: Long, callback: Callback<EmptyResponse?>?) = removeFavouriteId(FavouriteTag.Tournament, tournamentId, callback)

    fun removeFavouriteStage(stageId: Long) = removeFavouriteId(FavouriteTag.Stage, stageId)

    fun removeFavouriteStage(stageId: Long, callback: Callback<EmptyResponse?>?) = removeFavouriteId(FavouriteTag.Stage, stageId, callback)

    private fun getFavouriteIdsForTag(tag: FavouriteTag, callback: Callback<FavouritesResponse?>?): CallbackHandler {
        val request = MDPGetFavouritesForTagRequest(tag, tokenResolver, httpClient)
        // A null callback stays null, so stop() then only cancels the task.
        val cancellableCallback = callback?.let {
            CancellableCallbackImpl(it)
        }
        val task = CallbackFutureTask(request, cancellableCallback, callbackCaller)
        // stop() cancels the future that submit returns. The CallbackFutureTask itself serves as
        // resultTask, which getFuture() wraps.
        return MDPCallbackHandler(cancellableCallback, executor.submit(task), task)
    }

    /**
     * Same flow as the per-tag read, but a single request returns a mapping across all tags.
     */
    private fun getFavouriteIdsForAllTags(callback: Callback<FavouritesMappingResponse?>?): CallbackHandler {
        val request = MDPGetFavouritesRequest(tokenResolver, httpClient)
        val cancellableCallback = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(request, cancellableCallback, callbackCaller)
        return MDPCallbackHandler(cancellableCallback, executor.submit(task), task)
    }

    private fun addFavouriteId(tag: FavouriteTag, favouriteId: Long, callback: Callback<FavouritesResponse?>?): CallbackHandler {
        val cancellableCallback = callback?.let {
            CancellableCallbackImpl(it)
        }
        // An inline Callable replaces the request here so that the PUT's failure can be inspected
        // before the callback sees it.
        val task = CallbackFutureTask(object : Callable<FavouritesResponse?> {

            override fun call(): FavouritesResponse? {
                return try {
                    // The PUT is submitted as its own executor task, and this outer task's thread
                    // waits on it.
                    executor.submit(MDPPutFavouriteRequest(tag, favouriteId, tokenResolver, httpClient)).get()
                } catch (exception: ExecutionException) {
                    // get() wraps the request's failure; client errors (4xx) yield an empty
                    // favourites list instead of failing
                    val cause = exception.cause
                    // The range is inclusive. For example, status 404 or 499 yields an empty
                    // result, while 500 or a cause that is not an HttpRequestException is
                    // rethrown.
                    if (cause is HttpRequestException && cause.statusCode in 400..499) {
                        // Callers then see success with no ids instead of an error.
                        FavouritesResponse(emptyList())
                    } else {
                        // The wrapper itself is rethrown, not its cause.
                        throw exception
                    }
                }
            }
        }, cancellableCallback, callbackCaller)
        return MDPCallbackHandler(cancellableCallback, executor.submit(task), task)
    }

    private fun removeFavouriteId(tag: FavouriteTag, favouriteId: Long): SimpleFuture<EmptyResponse?> = removeFavouriteId(tag, favouriteId, null).getFuture()

    /**
     * Unlike the put and read requests, the delete request takes the id before the tag.
     */
    private fun removeFavouriteId(tag: FavouriteTag, favouriteId: Long, callback: Callback<EmptyResponse?>?): CallbackHandler {
        val request = MDPDeleteFavouriteRequest(favouriteId, tag, tokenResolver, httpClient)
        val cancellableCallback = callback?.let {
            CancellableCallbackImpl(it)
        }
        val task = CallbackFutureTask(request, cancellableCallback, callbackCaller)
        return MDPCallbackHandler(cancellableCallback, executor.submit(task), task)
    }
}
