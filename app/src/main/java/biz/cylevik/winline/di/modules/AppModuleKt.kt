/*
 * Declares a Koin module wiring app-level data sources, use cases and a deeplink handler; each
 * get() resolves its argument by type from the loaded Koin graph. Everything except the deeplink
 * processor is a single, built on first request and then shared.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.app.ResourcesRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.AppService
import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.app.AppDataSource
import biz.cylevik.winline.domain.app.ResourcesDataSource
import biz.cylevik.winline.domain.app.usecases.CheckVersion
import biz.cylevik.winline.domain.app.usecases.DownloadFile
import biz.cylevik.winline.domain.app.usecases.ListeningDownloadingFileProgress
import biz.cylevik.winline.domain.app.usecases.LoadDocuments
import biz.cylevik.winline.domain.app.usecases.LoadPpsList
import biz.cylevik.winline.domain.freebet.CheckNeedShowStartBanner
import biz.cylevik.winline.domain.freebet.SetStartBannerShowed
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import org.koin.dsl.module

val appModule = module {
    // Bound to the AppDataSource interface, so anyone requesting that type receives this
    // repository.
    single<AppDataSource> {
        AppRepository(
            SharedPreferencesManager.systemPreferences(get()),
            RestApi.createService(AppService::class.java)
        )
    }

    single<ResourcesDataSource> { ResourcesRepository(get()) }
    single { Injection.provideSocketClient() }
    single { CheckVersion(get()) }
    single { LoadPpsList(get()) }
    single { LoadDocuments(get()) }
    single { DownloadFile(get()) }
    single { ListeningDownloadingFileProgress(get()) }
    single { SetStartBannerShowed(get()) }
    // Its three get() calls must each match a definition in a loaded module, or Koin fails when
    // this is first resolved.
    single { CheckNeedShowStartBanner(get(), get(), get()) }

    // A factory builds a new processor for every injection instead of sharing one.
    factory { DeeplinkProcessor(get(), get(), get()) }
}
