/*
 * Tracks a one-minute block flag. Starting the timer stores true under the caller's key in
 * preferences. After sixty seconds it stores false and publishes a TimerEvent to listeners.
 */
package biz.cylevik.winline.data.app

import android.content.SharedPreferences
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.domain.app.TimerEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class TimerRepository(
    private val prefs: SharedPreferences,
) {

    private val localBus = RxBus<Any>()
    private var isBlocked = false

    fun startTimer(key: String): Completable = Completable.fromAction {

        isBlocked = true
        prefs.edit().putBoolean(key, isBlocked).apply()

        // By default this timer runs on RxJava's computation scheduler, so the reset happens off
        // the caller's thread.
        Observable.timer(60L, TimeUnit.SECONDS)
            .subscribe {
                isBlocked = false
                prefs.edit().putBoolean(key, isBlocked).apply()
                localBus.send(TimerEvent())
            }
    }

    fun listeningTimerFinish(): Observable<TimerEvent> = localBus.observeEvents(TimerEvent::class.java)

}
