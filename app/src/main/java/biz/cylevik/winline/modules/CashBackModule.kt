/*
 * Registers cashback dependencies in a Koin module: the two cashback repositories as singletons
 * and the cashback use cases as factories. Most entries take a prebuilt definition object. Two use
 * cases are built inline, resolving their repositories from the same container. Every repository
 * they need must be registered somewhere in the Koin graph before one of these factories is
 * resolved.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.ResourcesRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.cashback.CashBackTodayRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.GetCashBackConditions
import biz.cylevik.winline.domain.cashback.GetCashBackHistory
import biz.cylevik.winline.domain.cashback.GetCashbackHistoryFromCache
import biz.cylevik.winline.domain.cashback.GetHistoryNotVerifiedMessage
import biz.cylevik.winline.domain.cashback.GetUnviewedCashbackAccruals
import biz.cylevik.winline.domain.cashback.IsNeedShowCashBackBanner
import biz.cylevik.winline.domain.cashback.IsNeedShowCashBackNewAccrualsPopup
import biz.cylevik.winline.domain.cashback.IsNeedShowCashbackNewPercentPopup
import biz.cylevik.winline.domain.cashback.ListeningLastShownCashbackAccrualDateChange
import biz.cylevik.winline.domain.cashback.SetCashBackToastIsShown
import biz.cylevik.winline.domain.cashback.up.IsNeedIndicationForCashBackUp
import biz.cylevik.winline.domain.cashback.up.IsNeedShowCashBackUpToast
import biz.cylevik.winline.domain.cashback.up.UpdateNextTimeForCashBackUpIndication
import org.koin.dsl.module

/**
 * Koin keeps one instance for each single definition in a container, while each factory definition
 * builds a new instance on every get or inject.
 */
internal val cashBackModule = module {
    // As singletons, every use case resolving CashBackRepository or CashBackTodayRepository
    // receives the same shared instance.
    single<CashBackRepository>(definition = CashBackModuleCashBackModuleClosure1x1)
    single<CashBackTodayRepository>(definition = CashBackModuleCashBackModuleClosure1x2)
    factory<GetCashBackHistory>(definition = CashBackModuleCashBackModuleClosure1x3)
    factory<GetCashbackHistoryFromCache>(definition = CashBackModuleCashBackModuleClosure1x4)
    factory<GetHistoryNotVerifiedMessage>(definition = CashBackModuleCashBackModuleClosure1x5)
    factory<GetCashBackConditions>(definition = CashBackModuleCashBackModuleClosure1x6)
    factory<SetCashBackToastIsShown>(definition = CashBackModuleCashBackModuleClosure1x7)
    // With no explicit type argument, Koin registers this definition under the lambda's return
    // type, IsNeedShowCashBackBanner.
    factory {
        // dependencies are resolved in this order, then passed in constructor order
        val authRepository = get<AuthRepository>()
        val cashBackRepository = get<CashBackRepository>()
        val profileRepository = get<ProfileRepository>()
        // Arguments are positional, so profileRepository goes second even though it was resolved
        // after cashBackRepository.
        IsNeedShowCashBackBanner(authRepository, profileRepository, cashBackRepository)
    }
    factory {
        val resourcesRepository = get<ResourcesRepository>()
        val authRepository = get<AuthRepository>()
        val cashBackRepository = get<CashBackRepository>()
        val profileRepository = get<ProfileRepository>()
        // ResourcesRepository comes first here, ahead of the same three repositories that the
        // banner check takes.
        IsNeedShowCashBackUpToast(resourcesRepository, authRepository, profileRepository, cashBackRepository)
    }
    // The remaining use cases are also factories, so callers get a fresh instance each time while
    // sharing the singleton repositories.
    factory<GetUnviewedCashbackAccruals>(definition = CashBackModuleCashBackModuleClosure1x10)
    factory<IsNeedShowCashBackNewAccrualsPopup>(definition = CashBackModuleCashBackModuleClosure1x11)
    factory<IsNeedShowCashbackNewPercentPopup>(definition = CashBackModuleCashBackModuleClosure1x12)
    factory<ListeningLastShownCashbackAccrualDateChange>(definition = CashBackModuleCashBackModuleClosure1x13)
    factory<IsNeedIndicationForCashBackUp>(definition = CashBackModuleCashBackModuleClosure1x14)
    factory<UpdateNextTimeForCashBackUpIndication>(definition = CashBackModuleCashBackModuleClosure1x15)
}
