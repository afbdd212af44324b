package biz.cylevik.winline.data.push

import biz.cylevik.winline.domain.push.SubscriptionBetResult

import io.reactivex.rxjava3.functions.Function

import retrofit2.Response

/**
 * Pairs the HTTP success flag with the bet id it applies to.
 */
internal class PushRepositorySubscribeOnBetsClosure(private val betId: UInt) : Function<Response<Void>, SubscriptionBetResult> {
    override fun apply(response: Response<Void>): SubscriptionBetResult = SubscriptionBetResult(response.isSuccessful, betId)
}
