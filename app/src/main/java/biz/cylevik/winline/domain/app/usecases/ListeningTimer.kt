/*
 * Use case with no parameters that returns the timer-finish Observable. Timers are started
 * separately through StartTimer with a string key.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.app.TimerDataSource
import biz.cylevik.winline.domain.app.TimerEvent

import io.reactivex.Observable

class ListeningTimer(private val timerDataSource: TimerDataSource) : ObservableUseCase<TimerEvent,Void?>() {
    override fun execute(params: Void?): Observable<TimerEvent> {
        return timerDataSource.listeningTimerFinish()
    }
}
