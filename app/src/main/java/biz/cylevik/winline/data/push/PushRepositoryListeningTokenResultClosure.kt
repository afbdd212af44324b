/*
 * Rx mapper that reduces a TokenResponse to its isError flag, so the stream emits true on error.
 */
package biz.cylevik.winline.data.push

import biz.cylevik.winline.data.network.responses.auth.TokenResponse

import io.reactivex.rxjava3.functions.Function

internal object PushRepositoryListeningTokenResultClosure : Function<TokenResponse, Boolean> {
    override fun apply(response: TokenResponse): Boolean = response.isError
}
