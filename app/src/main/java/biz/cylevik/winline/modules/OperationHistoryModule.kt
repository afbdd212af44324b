/*
 * Registers a Koin singleton OperationHistoryNetworkApi wrapping the WebSocketClient resolved from
 * the container on first request.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.profile.OperationHistoryNetworkApi
import org.koin.dsl.module

val operationHistoryModule = module {
    single<OperationHistoryNetworkApi> { OperationHistoryNetworkApi(get<WebSocketClient>()) }
}
