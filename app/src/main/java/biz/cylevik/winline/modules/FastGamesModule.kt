/*
 * Gives Koin one shared FastGamesRepository wrapping the container's WebSocketClient.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.fast_games.FastGamesRepository
import biz.cylevik.winline.data.network.WebSocketClient
import org.koin.dsl.module

val fastGamesModule = module {

    single { FastGamesRepository(get<WebSocketClient>()) }
}
