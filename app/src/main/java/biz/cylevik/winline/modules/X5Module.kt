/*
 * Registers the X5 feature's dependencies with Koin: one shared X5Repository and a set of use
 * cases built on demand. Koin builds each definition lazily, when it is first requested, so the
 * order of the blocks here does not matter. Every type the get() calls ask for must be defined in
 * some module loaded into the same container, or resolution fails when the object is injected.
 * Because the repository is a single and the use cases are factories, all use case objects work
 * through the same repository instance.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.BetRadarService
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.CacheX50EventsToBd
import biz.cylevik.winline.domain.x5.GetBestCoupons
import biz.cylevik.winline.domain.x5.GetMultiBetToastData
import biz.cylevik.winline.domain.x5.GetScoreFromBetRadar
import biz.cylevik.winline.domain.x5.GetX50TopLevelButtonData
import biz.cylevik.winline.domain.x5.IsNeedShowX50Onboarding
import biz.cylevik.winline.domain.x5.ListeningOpenTourTimerX50
import biz.cylevik.winline.domain.x5.MakeX5Bet
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours
import biz.cylevik.winline.domain.x5.history.GetX5CompletedTour
import biz.cylevik.winline.domain.x5.history.GetX5MyFullHistory
import biz.cylevik.winline.domain.x5.unviewed_indication.DisableUnViewedCouponsIndication
import biz.cylevik.winline.domain.x5.unviewed_indication.GetUnViewedCoupons
import biz.cylevik.winline.domain.x5.unviewed_indication.ListeningUnViewedCoupons

import org.koin.dsl.module

val x5Module = module {
    // This is created once per Koin container, on first request. The BetRadar service and Gson
    // come straight from RestApi and GsonProvider rather than from the graph.
    single<X5Repository> {
        X5Repository(
            context = get(),
            database = get(),
            socketClient = get(),
            betRadarService = RestApi.createBetRadarService(BetRadarService::class.java),
            gson = GsonProvider.get()
        )
    }
    // Each unnamed get() is resolved by Koin from the constructor's parameter type.
    factory<GetBestCoupons> {
        // A factory creates a new use case object on every get or inject call. Only what it
        // resolves, such as the single repository, is shared.
        GetBestCoupons(get())
    }
    factory<GetMyX5History> {
        GetMyX5History(get(), get())
    }
    factory<CacheX50EventsToBd>{
        CacheX50EventsToBd(get(), get())
    }
    factory<GetX5AllHistoryTours>{
        GetX5AllHistoryTours(get())
    }
    factory<GetX5CompletedTour>{
        GetX5CompletedTour(get())
    }
    factory<GetScoreFromBetRadar>{
        GetScoreFromBetRadar(get())
    }
    factory<MakeX5Bet>{
        MakeX5Bet(get(), get())
    }
    factory<GetX5MyFullHistory>{
        GetX5MyFullHistory(get())
    }
    factory<IsNeedShowX50Onboarding> {
        IsNeedShowX50Onboarding(get())
    }
    factory<ListeningOpenTourTimerX50> {
        ListeningOpenTourTimerX50(get(), get())
    }
    factory<DisableUnViewedCouponsIndication> {
        DisableUnViewedCouponsIndication(get(), get())
    }
    factory<GetUnViewedCoupons> {
        GetUnViewedCoupons(get(), get())
    }
    factory<ListeningUnViewedCoupons > {
        ListeningUnViewedCoupons (get(), get())
    }
    factory<GetMultiBetToastData > {
        GetMultiBetToastData(get(), get())
    }
    factory<GetX50TopLevelButtonData> {
        // To add a use case, register another factory with one get() per constructor parameter.
        GetX50TopLevelButtonData(get())
    }
}
