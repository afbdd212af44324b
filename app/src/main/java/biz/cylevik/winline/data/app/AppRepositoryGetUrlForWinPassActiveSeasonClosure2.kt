/*
 * Picks the migration-season URL when isTest is set, else the active-season URL, falling back to a
 * fixed default when either is null.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.responses.app.settings.WinPassSettingsResponse
import io.reactivex.rxjava3.functions.Function

internal class AppRepositoryGetUrlForWinPassActiveSeasonClosure2(private val isTest: Boolean) : Function<WinPassSettingsResponse, String> {
    override fun apply(winPassSettings: WinPassSettingsResponse): String {
        // Both URLs are read from the shared AppRepository.winPassSettings field, not from the
        // argument, so they depend on that field being set first.
        val url = if(isTest) AppRepository.winPassSettings?.bpMigrationSeasonUrl else AppRepository.winPassSettings?.bpActiveSeasonUrl
        return url ?: "https://service.example/bp/Seasons/GetActiveSeasonStructure"
    }
}
