package biz.cylevik.winline.data.auth

import io.reactivex.rxjava3.functions.Function

/**
 * Ignores the tick value and always emits the advertising id it was built with.
 */
internal class AuthNetworkApiSetTestDelayClosure(private val advertisingId: String) : Function<Long, String> {
    override fun apply(t: Long) = advertisingId
}
