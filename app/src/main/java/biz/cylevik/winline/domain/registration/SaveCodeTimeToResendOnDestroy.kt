/*
 * Saves the timer seconds through RegistrationDataSource.saveCodeTimeToResendOnDestroy and
 * completes when that Completable does.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.base.CompletableUseCase

import io.reactivex.Completable

class SaveCodeTimeToResendOnDestroy(private val dataSource: RegistrationDataSource) :
    CompletableUseCase<SaveCodeTimeToResendOnDestroy.Params>() {

    override fun execute(params: Params): Completable {
        return dataSource.saveCodeTimeToResendOnDestroy(params.timerSecondsPassed)
    }

    /**
     * The value may be null and is passed on as null.
     */
    class Params(val timerSecondsPassed: Long?)
}
