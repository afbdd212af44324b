/*
 * Reads the daily free bet promotion URL from WinPass settings, returning an empty string when it
 * is null.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.responses.app.settings.WinPassSettingsResponse
import io.reactivex.rxjava3.functions.Function

internal object AppRepositoryGetUrlForDailyFreeBetPromotionClosure : Function<WinPassSettingsResponse, String> {
    override fun apply(winPassSettings: WinPassSettingsResponse): String = winPassSettings.dailyFreeBetPromotionUrl ?: ""
}
