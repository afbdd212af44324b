/*
 * Stores each emitted WinPassSettingsResponse in the shared AppRepository.winPassSettings field,
 * which the active-season URL closure later reads.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.responses.app.settings.WinPassSettingsResponse
import io.reactivex.rxjava3.functions.Consumer

internal object AppRepositoryGetWinPassSettingsClosure2 : Consumer<WinPassSettingsResponse> {
    override fun accept(winPassSettings: WinPassSettingsResponse) {
        AppRepository.winPassSettings = winPassSettings
    }
}
