/*
 * Fetches the short profile, then asks the repository for a history page using its login and the
 * first-page flag, and filters the entries before emitting.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class GetCashBackHistory(
    private val cashBackRepository: CashBackRepository,
    private val profileRepository: ProfileRepository
) {
    class Params(
        val isFirstPage: Boolean
    )

    fun execute(params: Params): Single<CashBackHistoryResult> {
        return profileRepository.getShortProfile()
            .flatMap {
                cashBackRepository.getHistory(it.data?.digitsLogin ?: "", params.isFirstPage)
            }.map { result ->
                result.copy(
                    histories = result.histories.filter {
                        // Keeps only entries with a positive percent, so 0 or -1 is dropped; copy
                        // leaves the other result fields unchanged.
                        it.cashBackPercent > 0
                    }
                )
            }
    }
}
