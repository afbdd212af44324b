/*
 * Registers the payment dependencies with Koin: one cash-in and one cash-out repository, both
 * built on the web socket client, plus use cases wrapping them. CashActions and GetPaymentMethods
 * are each bound twice, told apart by a qualifier named after the data source type, so callers
 * must ask with the matching qualifier.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.data.profile.CashInRepository
import biz.cylevik.winline.data.profile.CashOutRepository
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.profile.payments.CashActions
import biz.cylevik.winline.domain.profile.payments.CashInDataSource
import biz.cylevik.winline.domain.profile.payments.CashOutDataSource
import biz.cylevik.winline.domain.profile.payments.CheckCashOutReadyStatus
import biz.cylevik.winline.domain.profile.payments.GetOldPaymentMethods
import biz.cylevik.winline.domain.profile.payments.GetPaymentMethods
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val paymentModule: Module = module {
    single<CashInDataSource> { CashInRepository(get<WinlineWebSocketClient>()) }
    single<CashOutDataSource> { CashOutRepository(get<WinlineWebSocketClient>()) }
    // Factories give a new use case per request, while the repository under it stays the shared
    // singleton.
    factory(qualifier<CashInDataSource>()) { CashActions(get<CashInDataSource>()) }
    factory(qualifier<CashOutDataSource>()) { CashActions(get<CashOutDataSource>()) }
    factory(qualifier<CashInDataSource>()) { GetPaymentMethods(get<CashInDataSource>()) }
    factory(qualifier<CashOutDataSource>()) { GetPaymentMethods(get<CashOutDataSource>()) }
    factory { GetOldPaymentMethods(get<ProfileDataSource>()) }
    // Takes the cash-out singleton directly, with no qualifier.
    factory { CheckCashOutReadyStatus(get<CashOutDataSource>()) }
}
