/*
 * Broadcasts whether the onboarding may be shown; the subject starts with false, so each new
 * subscriber to observeEvents immediately receives the latest value.
 */
package biz.cylevik.winline.data.favorite_team

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

object FavouriteTeamOnBoardingHelper {
    private val subject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    init {
        send(false)
    }

    fun send(canShow: Boolean) {
        subject.onNext(canShow)
    }

    fun observeEvents(): Observable<Boolean> {
        return subject
    }
}
