/*
 * Runs four voting operations (list votes, count votes, post a vote, delete a vote) as tasks on
 * the shared executor. Each operation's outer CallbackFutureTask wraps a Callable that submits an
 * MDP request to the same executor and blocks until that request finishes. Every operation has two
 * forms: one takes an optional Callback and returns a CallbackHandler, and the other passes a null
 * callback and returns that handler's future. The private helpers build the request, task and
 * handler, while the public overloads only choose the global-scope flag or drop the callback.
 */
package ag.sportradar.sdk.mdp.controller

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackCaller
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.voting.GetVoteCountResponse
import ag.sportradar.sdk.mdp.request.voting.GetVoteResponse
import ag.sportradar.sdk.mdp.request.voting.MDPDeleteVoteRequest
import ag.sportradar.sdk.mdp.request.voting.MDPGetVoteCountRequest
import ag.sportradar.sdk.mdp.request.voting.MDPGetVoteRequest
import ag.sportradar.sdk.mdp.request.voting.MDPPostVoteRequest
import ag.sportradar.sdk.mdp.request.voting.PostVoteResponse
import ag.sportradar.sdk.mdp.request.voting.Vote
import ag.sportradar.sdk.mdp.request.voting.VoteCountInfo
import ag.sportradar.sdk.mdp.request.voting.VoteInfo
import ag.sportradar.sdk.mdp.request.voting.VoteTag
import ag.sportradar.sdk.mdp.request.voting.VoteType

import java.util.concurrent.Callable

import okhttp3.OkHttpClient

/**
 * Keeps no mutable state of its own: each call builds a new wrapper, task, request and handler, so
 * concurrent calls share only the four constructor dependencies, which are handed unchanged into
 * every request.
 */
internal class MDPVotingController(
    private val executor: ExecutorWrapper,
    private val callbackCaller: CallbackCaller,
    private val tokenResolver: MDPTokenResolver?,
    private val httpClient: OkHttpClient,
) {
    // region GetVotes
    fun getVotes(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        callback: Callback<List<VoteInfo>>?,
        searchQuery: VoteSearchParameters? = null
    ): CallbackHandler {
        // Passing false means the request is built with includeGlobalVotes set to false.
        return getVotesHelper(tag, tagId, type, false, callback, searchQuery)
    }

    fun getVotes(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        searchQuery: VoteSearchParameters? = null
    ): SimpleFuture<List<VoteInfo>?> {
        // With a null callback no CancellableCallbackImpl is created, so the result is only
        // reachable through the handler's future.
        return getVotesHelper(tag, tagId, type, false, null, searchQuery).getFuture()
    }

    fun getGlobalVotes(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        callback: Callback<List<VoteInfo>>?,
        searchQuery: VoteSearchParameters? = null
    ): CallbackHandler {
        // Differs from getVotes only in passing true, which becomes includeGlobalVotes on the
        // MDPGetVoteRequest.
        return getVotesHelper(tag, tagId, type, true, callback, searchQuery)
    }

    fun getGlobalVotes(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        searchQuery: VoteSearchParameters? = null
    ): SimpleFuture<List<VoteInfo>?> {
        return getVotesHelper(tag, tagId, type, true, null, searchQuery).getFuture()
    }

    private fun getVotesHelper(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        isGlobalScope: Boolean,
        callback: Callback<List<VoteInfo>>?,
        searchQuery: VoteSearchParameters?
    ): CallbackHandler {
        // The same wrapper instance goes to both the task and the returned handler; a null
        // callback stays null instead of being wrapped.
        val cancellableCallback = callback?.let { CancellableCallbackImpl(it) }
        val futureTask = CallbackFutureTask(
            Callable {
                // The request runs as its own executor task while this Callable waits on get();
                // any ExecutionException or InterruptedException from get() leaves the Callable
                // unhandled, and the cast throws ClassCastException if the request yields some
                // other type.
                val response = executor.submit(
                    MDPGetVoteRequest(
                        tag = tag,
                        tagId = tagId,
                        type = type,
                        includeGlobalVotes = isGlobalScope,
                        tokenResolver = tokenResolver,
                        searchQuery = searchQuery,
                        httpClient = httpClient
                    )
                ).get() as GetVoteResponse
                // Only the votes list of the response becomes the Callable's return value; the
                // rest of the response is dropped.
                response.votes
            },
            cancellableCallback,
            callbackCaller
        )
        // The outer task is submitted only after it is fully built, and both the returned Future
        // and the task itself are kept in the handler alongside the wrapped callback.
        val future = executor.submit(futureTask)
        return MDPCallbackHandler(cancellableCallback, future, futureTask)
    }
    // endregion

    // region GetVoteCount
    fun getVoteCount(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        callback: Callback<List<VoteCountInfo>>?,
        searchQuery: VoteSearchParameters? = null
    ): CallbackHandler {
        // Passing false keeps includeGlobalVotes off for the count request.
        return getVoteCountHelper(tag, tagId, type, false, callback, searchQuery)
    }

    fun getVoteCount(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        searchQuery: VoteSearchParameters? = null
    ): SimpleFuture<List<VoteCountInfo>?> {
        return getVoteCountHelper(tag, tagId, type, false, null, searchQuery).getFuture()
    }

    fun getGlobalVoteCount(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        callback: Callback<List<VoteCountInfo>>?,
        searchQuery: VoteSearchParameters? = null
    ): CallbackHandler {
        // Passing true sets includeGlobalVotes on the MDPGetVoteCountRequest.
        return getVoteCountHelper(tag, tagId, type, true, callback, searchQuery)
    }

    fun getGlobalVoteCount(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        searchQuery: VoteSearchParameters? = null
    ): SimpleFuture<List<VoteCountInfo>?> {
        return getVoteCountHelper(tag, tagId, type, true, null, searchQuery).getFuture()
    }

    private fun getVoteCountHelper(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        isGlobalScope: Boolean,
        callback: Callback<List<VoteCountInfo>>?,
        searchQuery: VoteSearchParameters?
    ): CallbackHandler {
        // Follows the same wrap, build, submit and handler order as getVotesHelper, differing only
        // in request and response types.
        val cancellableCallback = callback?.let { CancellableCallbackImpl(it) }
        val futureTask = CallbackFutureTask(
            Callable {
                // Blocks this worker until the count request completes; a response of another type
                // makes the cast throw.
                val response = executor.submit(
                    MDPGetVoteCountRequest(
                        tag = tag,
                        tagId = tagId,
                        type = type,
                        includeGlobalVotes = isGlobalScope,
                        tokenResolver = tokenResolver,
                        searchQuery = searchQuery,
                        httpClient = httpClient
                    )
                ).get() as GetVoteCountResponse
                // Returns the list of counts from the response as the task result.
                response.votes
            },
            cancellableCallback,
            callbackCaller
        )
        val future = executor.submit(futureTask)
        return MDPCallbackHandler(cancellableCallback, future, futureTask)
    }
    // endregion

    // region Add Vote
    fun addVote(
        vote: Vote,
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        callback: Callback<VoteCountInfo>?
    ): CallbackHandler {
        return addVoteHelper(vote, tag, tagId, type, callback)
    }

    fun addVote(
        vote: Vote,
        tag: VoteTag,
        tagId: Long,
        type: VoteType
    ): SimpleFuture<VoteCountInfo?> {
        return addVoteHelper(vote, tag, tagId, type, null).getFuture()
    }

    private fun addVoteHelper(
        vote: Vote,
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        callback: Callback<VoteCountInfo>?
    ): CallbackHandler {
        // No scope flag or search parameters exist here, so the post request is built from the
        // vote and its tag, id and type alone.
        val cancellableCallback = callback?.let { CancellableCallbackImpl(it) }
        val futureTask = CallbackFutureTask(
            Callable {
                val response = executor.submit(
                    MDPPostVoteRequest(
                        vote = vote,
                        tag = tag,
                        tagId = tagId,
                        type = type,
                        tokenResolver = tokenResolver,
                        httpClient = httpClient
                    )
                ).get() as PostVoteResponse
                // The post yields a single VoteCountInfo rather than a list, which is why the
                // callback and future are typed on one item.
                response.vote
            },
            cancellableCallback,
            callbackCaller
        )
        // Submitted the same way as the read operations, so posting a vote is asynchronous to the
        // caller as well.
        val future = executor.submit(futureTask)
        return MDPCallbackHandler(cancellableCallback, future, futureTask)
    }
    // endregion

    // region Delete Vote
    fun deleteVote(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        callback: Callback<Boolean>?
    ): CallbackHandler {
        return deleteVoteHelper(tag, tagId, type, callback)
    }

    fun deleteVote(
        tag: VoteTag,
        tagId: Long,
        type: VoteType
    ): SimpleFuture<Boolean?> {
        // Callers of this form receive the Boolean result through the future only.
        return deleteVoteHelper(tag, tagId, type, null).getFuture()
    }

    private fun deleteVoteHelper(
        tag: VoteTag,
        tagId: Long,
        type: VoteType,
        callback: Callback<Boolean>?
    ): CallbackHandler {
        val cancellableCallback = callback?.let { CancellableCallbackImpl(it) }
        val futureTask = CallbackFutureTask(
            Callable<Boolean> {
                // The value returned by get() is ignored; only whether get() returns or throws
                // matters here.
                executor.submit(
                    MDPDeleteVoteRequest(
                        tag = tag,
                        tagId = tagId,
                        type = type,
                        tokenResolver = tokenResolver,
                        httpClient = httpClient
                    )
                ).get()
                // The result is true whenever the request's get() returns without throwing; a
                // failed request surfaces as an exception from the Callable, not as false.
                true
            },
            cancellableCallback,
            callbackCaller
        )
        // As with the other helpers, the handler bundles the wrapped callback, the submitted
        // Future and the task.
        val future = executor.submit(futureTask)
        return MDPCallbackHandler(cancellableCallback, future, futureTask)
    }
    // endregion
}
