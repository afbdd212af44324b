/*
 * Turns app settings into a Sber payment action by passing sberChannel to fromInt; if general,
 * settings, payments or sberChannel is null, 0 is passed instead.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.SettingsPaymentsResponse
import io.reactivex.rxjava3.functions.Function

internal object AppRepositoryGetSberPaymentSettingsClosure3 : Function<AppSettingsResponse, SettingsPaymentsResponse.SberPaymentAction> {
    override fun apply(appSettings: AppSettingsResponse): SettingsPaymentsResponse.SberPaymentAction {
        return SettingsPaymentsResponse.SberPaymentAction.fromInt(appSettings.general?.settings?.payments?.sberChannel ?: 0)
    }
}
