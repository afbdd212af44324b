/*
 * Forwards the resend time limit to RegistrationDataSource.getCodePassedTimeAfterDestroy and emits
 * the Long it returns unchanged; no range check is made here.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.base.SingleUseCase

import io.reactivex.Single

class GetCodePassedTimeAfterDestroy(private val authDataSource: RegistrationDataSource)
    : SingleUseCase<Long, GetCodePassedTimeAfterDestroy.Params>() {

    override fun execute(params: Params): Single<Long> {
        return authDataSource.getCodePassedTimeAfterDestroy(params.resendTimeLimit)
    }

    class Params(val resendTimeLimit: Long)
}
