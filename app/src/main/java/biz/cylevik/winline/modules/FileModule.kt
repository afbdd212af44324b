/*
 * Registers a single shared FileVersionRepository with Koin for every consumer.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.TournamentsService
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val fileModule = module {
    single {
        // The tournaments service and Gson come from static helpers rather than Koin. The
        // preferences come from SharedPreferencesManager, given an argument that Koin resolves.
        FileVersionRepository(
            get(),
            RestApi.createService(TournamentsService::class.java),
            SharedPreferencesManager.getPreferences(get()),
            GsonProvider.get()
        )
    }
}
