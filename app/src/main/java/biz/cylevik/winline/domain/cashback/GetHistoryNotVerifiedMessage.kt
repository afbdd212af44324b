/*
 * Fetches app settings first and hands them to the repository, which returns the
 * history-not-verified message for them; a settings error fails the whole Single.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import io.reactivex.rxjava3.core.Single

class GetHistoryNotVerifiedMessage(
    private val cashBackRepository: CashBackRepository,
    private val appRepository: AppRepository
) {
    fun execute(): Single<HistoryNotVerifiedMessage> {
        return appRepository.getAppSettings().flatMap {
            cashBackRepository.getHistoryNotVerifiedMessage(it)
        }
    }
}
