/*
 * Use case whose String parameter is the timer key given to startTimer. Finish events are observed
 * through ListeningTimer.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.app.TimerDataSource

import io.reactivex.Completable

class StartTimer(private val timerDataSource: TimerDataSource) : CompletableUseCase<String>() {
    override fun execute(params: String): Completable {
        return timerDataSource.startTimer(params)
    }
}
