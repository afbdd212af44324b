/*
 * Registers app-level dependencies in a Koin module: data sources and the WebSocket client as
 * shared instances, and the deeplink processor and use cases as new instances per request. Each
 * create function gets its two arguments from get(), which Koin resolves by the expected parameter
 * type from any loaded module.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.domain.app.AppDataSource
import biz.cylevik.winline.domain.app.ResourcesDataSource
import biz.cylevik.winline.domain.app.usecases.CheckVersion
import biz.cylevik.winline.domain.app.usecases.DownloadFile
import biz.cylevik.winline.domain.app.usecases.ListeningDownloadingFileProgress
import biz.cylevik.winline.domain.app.usecases.LoadDocuments
import biz.cylevik.winline.domain.app.usecases.LoadPpsList
import biz.cylevik.winline.domain.freebet.CheckNeedShowStartBanner
import biz.cylevik.winline.domain.freebet.SetStartBannerShowed
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import org.koin.dsl.module

val appModule = module {
    // Koin's single keeps one instance per container, and declaring it as AppDataSource means
    // lookups must request the interface, not the concrete class.
    single<AppDataSource> { createAppDataSource(get(), get()) }
    single { createWinlineWebSocketClient(get(), get()) }
    single<ResourcesDataSource> { createResourcesDataSource(get(), get()) }
    // factory builds a new instance on every resolution, so no state is shared between injection
    // sites.
    factory { createDeeplinkProcessor(get(), get()) }

    factory { createCheckVersion(get(), get()) }

    factory { createLoadDocuments(get(), get()) }
    factory { createLoadPpsList(get(), get()) }
    factory { createCheckNeedShowStartBanner(get(), get()) }
    factory { createSetStartBannerShowed(get(), get()) }
    factory { createDownloadFile(get(), get()) }
    factory { createListeningDownloadingFileProgress(get(), get()) }
}
