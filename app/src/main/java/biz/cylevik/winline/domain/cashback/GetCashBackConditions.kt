/*
 * Loads the cashback conditions text, which needs the app settings fetched first.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.network.responses.app.settings.cashback.CashbackRulesResponse

import io.reactivex.rxjava3.core.Single

class GetCashBackConditions(
    private val cashBackRepository: CashBackRepository,
    private val appRepository: AppRepository
) {
    /**
     * flatMap makes the conditions request start only after the settings arrive. An error in
     * either stage ends the Single with that error.
     */
    fun execute(): Single<Optional<CashbackRulesResponse>> {
        return appRepository.getAppSettings()
            .flatMap { appSettings ->
                cashBackRepository.getConditionsText(appSettings)
            }
    }
}
