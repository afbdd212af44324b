/*
 * Relays each change of the last-shown cashback accrual date, but only while the user is
 * authorized. The auth check runs again for every emitted change.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import io.reactivex.rxjava3.core.Observable

class ListeningLastShownCashbackAccrualDateChange(private val authRepository: AuthRepository, private val cashBackRepository: CashBackRepository) {

    fun execute(): Observable<LastShownAccrualDateChanged> {
        return cashBackRepository.listeningLastShownCashbackAccrualDateChange().flatMap { changed ->
            authRepository.isAuth().flatMapObservable { isAuth ->
                if (isAuth) {
                    Observable.just(changed)
                } else {
                    // never() drops this change without emitting anything. It also never
                    // completes, so the stream returned by flatMap cannot complete after such a
                    // change.
                    Observable.never()
                }
            }
        }
    }
}
