/*
 * Declares a Koin module that wires UI settings: one shared UiSettingsRepository, and a
 * LoadUiSettings built fresh on each request. ProfileRepository and FileVersionRepository must
 * come from other loaded modules.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsService
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.ui_settings.LoadUiSettings
import org.koin.dsl.module

val uiSettingsModule = module {
    single {
        // The RestApi metrics service for UiSettingsService and the Context's preferences are
        // obtained once, when this singleton is first built.
        UiSettingsRepository(
            RestApi.createMetricsService(UiSettingsService::class.java),
            SharedPreferencesManager.getPreferences(get<Context>())
        )
    }
    // Each caller gets its own LoadUiSettings, but the UiSettingsRepository passed in is always
    // the one shared instance.
    factory {
        LoadUiSettings(
            get<ProfileRepository>(),
            get<FileVersionRepository>(),
            get<UiSettingsRepository>()
        )
    }
}
