/*
 * Koin module registering WebSocketClient and WebSocketStateManager as app-wide singletons.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.WebSocketStateManager
import org.koin.dsl.module

val networkModule = module {
    single {
        // All seven arguments are resolved by type, so each needs a matching Koin definition.
        WebSocketClient(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single { WebSocketStateManager() }
}
