/*
 * Use case that passes the given string to the auth gateway's feedback email call and returns that
 * call's Completable unchanged.
 */
package biz.cylevik.winline.domain.auth.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import io.reactivex.Completable

class SendFeedBack(
        private val authNetworkGateway: AuthNetworkGateway
) : CompletableUseCase<String>(){

    override fun execute(params: String): Completable {
        return authNetworkGateway.sendFeedbackEmail(params)
    }

}
