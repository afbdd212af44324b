/*
 * Wires operation-history dependencies into Koin: one gateway built on the WebSocket client, and
 * five use cases that each receive it.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.data.profile.OperationHistoryNetworkApi
import biz.cylevik.winline.domain.profile.AddCashInOperation
import biz.cylevik.winline.domain.profile.CancelCashOutOperation
import biz.cylevik.winline.domain.profile.GetOperationHistory
import biz.cylevik.winline.domain.profile.ListeningOperationHistoryUpdates
import biz.cylevik.winline.domain.profile.OperationHistoryGateway
import biz.cylevik.winline.domain.profile.SwitchWaitingOperationToSuccess
import org.koin.dsl.module

val operationHistoryModule = module {
    // single makes all use cases below share one OperationHistoryNetworkApi;
    // WinlineWebSocketClient must be bound elsewhere in the Koin graph or resolution fails.
    single<OperationHistoryGateway> { OperationHistoryNetworkApi(get<WinlineWebSocketClient>()) }

    // Each factory creates a new use case per injection, all wrapping the same gateway.
    factory { SwitchWaitingOperationToSuccess(get<OperationHistoryGateway>()) }
    factory { ListeningOperationHistoryUpdates(get<OperationHistoryGateway>()) }
    factory { CancelCashOutOperation(get<OperationHistoryGateway>()) }
    factory { GetOperationHistory(get<OperationHistoryGateway>()) }
    factory { AddCashInOperation(get<OperationHistoryGateway>()) }
}
