/*
 * Unwraps an untyped RxJava item into a BuyStoreProductResponse. A matching response passes
 * through. A StepError is rethrown wrapped in StepErrorException, and any other value fails with
 * IllegalStateException, so every non-response item ends the stream with an error.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.error.StepErrorException
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.favourite_team.BuyStoreProductResponse

import io.reactivex.rxjava3.functions.Function

object MyTeamsEventsRepositoryListeningBuyStoreItemResponseInlinedListeningResultOrErrorClosure : Function<Any, BuyStoreProductResponse> {
    override fun apply(response: Any): BuyStoreProductResponse = when (response) {
        is BuyStoreProductResponse -> response
        is StepError -> throw StepErrorException(response)
        else -> throw IllegalStateException()
    }
}
