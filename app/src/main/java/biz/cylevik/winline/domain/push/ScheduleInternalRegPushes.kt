/*
 * Asks authRepository.wasSometimesAuthorized for its result and hands it to
 * internalPushRepository.scheduleRegPush, so the scheduled reg push depends on that result; the
 * Completable finishes when scheduling finishes.
 */
package biz.cylevik.winline.domain.push

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.push.InternalPushRepository

import io.reactivex.rxjava3.core.Completable

class ScheduleInternalRegPushes(
    private val internalPushRepository: InternalPushRepository,
    private val authRepository: AuthRepository,
) {

    fun execute(): Completable {
        return authRepository.wasSometimesAuthorized()
            .flatMapCompletable {
                internalPushRepository.scheduleRegPush(it)
            }
    }
}
