/*
 * Reads cached cashback history, but only after the auth check reports an authorized user.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import io.reactivex.rxjava3.core.Single

class GetCashbackHistoryFromCache(
        private val authRepository: AuthRepository,
        private val cashBackRepository: CashBackRepository
) {
    fun execute(): Single<List<CashBackHistory>> {
        return authRepository.isAuth().flatMap {
            if (it) {
                cashBackRepository.getHistoryFromCache()
            } else {
                // When not authorized, the Single neither succeeds nor fails, so subscribers get
                // no callback.
                Single.never()
            }
        }
    }
}
