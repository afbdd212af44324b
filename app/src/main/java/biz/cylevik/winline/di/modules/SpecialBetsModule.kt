/*
 * Registers special-bet dependencies with Koin: one SpecialRepository built on the WebSocket
 * client is shared as the SpecialDataSource, and each request for either use case builds a new
 * instance.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.domain.special.SpecialDataSource
import biz.cylevik.winline.domain.special.usecases.LoadSpecialBets
import biz.cylevik.winline.domain.special.usecases.LoadSpecialBetsForEvent
import org.koin.dsl.module

val specialBetsModule = module {
    // Binding to the interface type lets the untyped get() calls below resolve to this single
    // repository.
    single<SpecialDataSource> {
        SpecialRepository(
                webSocketClient = get<WinlineWebSocketClient>()
        )
    }

    factory {
        LoadSpecialBetsForEvent(
                specialDataSource = get()
        )
    }

    factory {
        LoadSpecialBets(
                dataSource = get()
        )
    }
}
