/*
 * Contract to start a timer by string key and observe finish events.
 */
package biz.cylevik.winline.domain.app

import io.reactivex.Completable
import io.reactivex.Observable

interface TimerDataSource {
    fun startTimer(key:String):Completable
    fun listeningTimerFinish(): Observable<TimerEvent>
}
