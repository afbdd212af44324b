/*
 * Binds one shared IconRepository, built on the WebSocket client, as IconDataSource; each
 * LoadSportEventIcons request gets a fresh use case over it.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.app.IconRepository
import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.domain.app.IconDataSource
import biz.cylevik.winline.domain.app.usecases.LoadSportEventIcons
import org.koin.dsl.module

val iconModule = module {
    single<IconDataSource> {
        IconRepository(get<WinlineWebSocketClient>())
    }

    factory {
        LoadSportEventIcons(get<IconDataSource>())
    }
}
