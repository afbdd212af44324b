/*
 * Fills the Koin module behind couponModule with the coupon bindings: one shared CouponDataSource
 * and 24 factory bindings for the coupon use cases and OrdinarBetsViewState. Koin passes the
 * Module to invoke while the module is being built. Each registration gives Koin its own
 * definition object, which Koin runs only when that type is requested from the container.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.BetSoldOut
import biz.cylevik.winline.domain.coupon.usecases.CalculateSumForBets
import biz.cylevik.winline.domain.coupon.usecases.CalculateSystemPossibleWinningSum
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponBadgesData
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponResult
import biz.cylevik.winline.domain.coupon.usecases.ListeningMakeBetLoadingEvent
import biz.cylevik.winline.domain.coupon.usecases.LoadBets
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsByDate
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsHistory
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGame
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGameCount
import biz.cylevik.winline.domain.coupon.usecases.LoadHistoryBetsDates
import biz.cylevik.winline.domain.coupon.usecases.LoadMaxBetSums
import biz.cylevik.winline.domain.coupon.usecases.MainListeningCouponResult
import biz.cylevik.winline.domain.coupon.usecases.MakeBet
import biz.cylevik.winline.domain.coupon.usecases.MoveBetInCouponToLive
import biz.cylevik.winline.domain.coupon.usecases.MoveBetToHistory
import biz.cylevik.winline.domain.coupon.usecases.ProcessedBetResult
import biz.cylevik.winline.domain.coupon.usecases.RemoveBet
import biz.cylevik.winline.domain.coupon.usecases.RemoveBets
import biz.cylevik.winline.domain.coupon.usecases.RequestBetSoldOutSum
import biz.cylevik.winline.domain.coupon.usecases.SaveBet
import biz.cylevik.winline.domain.coupon.usecases.UpdateBet
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.OrdinarBetsViewState
import org.koin.core.module.Module

/**
 * Because it implements (Module) -> Unit, this stateless object can be passed straight in as
 * moduleDeclaration. The explicit type argument on each call is the type that consumers must ask
 * for through get() or inject().
 */
internal object CouponModuleCouponModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        // single keeps one instance per Koin container, created on first request, so every use
        // case that resolves CouponDataSource sees the same object and any state it holds.
        module.single<CouponDataSource>(definition = CouponModuleCouponModuleClosure1x1)
        // From here on factory is used: each injection runs the definition again, so every caller
        // gets a fresh use case instance.
        module.factory<ListeningCouponBadgesData>(definition = CouponModuleCouponModuleClosure1x2)
        module.factory<LoadBetsInGameCount>(definition = CouponModuleCouponModuleClosure1x3)
        module.factory<MainListeningCouponResult>(definition = CouponModuleCouponModuleClosure1x4)
        module.factory<UpdateBet>(definition = CouponModuleCouponModuleClosure1x5)
        module.factory<MoveBetInCouponToLive>(definition = CouponModuleCouponModuleClosure1x6)
        module.factory<RemoveBet>(definition = CouponModuleCouponModuleClosure1x7)
        module.factory<RemoveBets>(definition = CouponModuleCouponModuleClosure1x8)
        module.factory<SaveBet>(definition = CouponModuleCouponModuleClosure1x9)
        module.factory<LoadBets>(definition = CouponModuleCouponModuleClosure1x10)
        module.factory<LoadBetsHistory>(definition = CouponModuleCouponModuleClosure1x11)
        module.factory<LoadHistoryBetsDates>(definition = CouponModuleCouponModuleClosure1x12)
        module.factory<LoadBetsByDate>(definition = CouponModuleCouponModuleClosure1x13)
        module.factory<ListeningCouponResult>(definition = CouponModuleCouponModuleClosure1x14)
        module.factory<LoadBetsInGame>(definition = CouponModuleCouponModuleClosure1x15)
        module.factory<BetSoldOut>(definition = CouponModuleCouponModuleClosure1x16)
        module.factory<MoveBetToHistory>(definition = CouponModuleCouponModuleClosure1x17)
        module.factory<CalculateSystemPossibleWinningSum>(definition = CouponModuleCouponModuleClosure1x18)
        module.factory<LoadMaxBetSums>(definition = CouponModuleCouponModuleClosure1x19)
        module.factory<ProcessedBetResult>(definition = CouponModuleCouponModuleClosure1x20)
        module.factory<ListeningMakeBetLoadingEvent>(definition = CouponModuleCouponModuleClosure1x21)
        module.factory<RequestBetSoldOutSum>(definition = CouponModuleCouponModuleClosure1x22)
        // Also a factory, so two screens or view models that resolve OrdinarBetsViewState each
        // receive their own view state instead of sharing one.
        module.factory<OrdinarBetsViewState>(definition = CouponModuleCouponModuleClosure1x23)
        module.factory<CalculateSumForBets>(definition = CouponModuleCouponModuleClosure1x24)
        // The order of these calls does not set the creation order, because Koin builds each
        // instance lazily, by type lookup, when it is first requested.
        module.factory<MakeBet>(definition = CouponModuleCouponModuleClosure1x25)
    }
}
