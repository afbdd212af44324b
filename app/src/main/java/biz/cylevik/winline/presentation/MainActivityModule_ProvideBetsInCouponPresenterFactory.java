/*
 * Builds the BetsInCouponPresenter for injection by taking one instance from each of seven
 * providers and passing them, in a fixed order, to
 * MainActivityModule.provideBetsInCouponPresenter. The injector wires the providers once through
 * create or the constructor, then calls get whenever a presenter is needed. Each get asks every
 * provider again, so whether two presenters share a dependency depends on how those providers are
 * scoped. A null result from the module method becomes a NullPointerException with a fixed
 * message, and the static proxy method gives the same non-null guarantee to callers that already
 * hold the dependencies.
 */
package biz.cylevik.winline.presentation;

import biz.cylevik.winline.domain.coupon.usecases.BetsInCouponPresenter;
import biz.cylevik.winline.domain.coupon.usecases.LoadBets;
import biz.cylevik.winline.domain.coupon.usecases.RemoveBet;
import biz.cylevik.winline.domain.coupon.usecases.RemoveBets;
import biz.cylevik.winline.domain.coupon.usecases.SaveBet;
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent;
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent;
import biz.cylevik.winline.domain.menu.LoadMarkets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideBetsInCouponPresenterFactory implements Factory<BetsInCouponPresenter> {
  /**
   * Module whose provideBetsInCouponPresenter does the actual construction; this factory only
   * gathers its arguments.
   */
  private final MainActivityModule module;

  private final Provider<LoadBets> loadBetsProvider;

  private final Provider<LoadLiveEvent> loadLiveEventProvider;

  private final Provider<LoadPrematchEvent> loadPrematchEventProvider;

  private final Provider<LoadMarkets> loadMarketsProvider;

  private final Provider<RemoveBet> removeBetProvider;

  private final Provider<RemoveBets> removeBetsProvider;

  private final Provider<SaveBet> saveBetProvider;

  /**
   * Only stores the providers and resolves none of them, so a failing dependency shows up at the
   * first get rather than here.
   */
  public MainActivityModule_ProvideBetsInCouponPresenterFactory(MainActivityModule module,
      Provider<LoadBets> loadBetsProvider, Provider<LoadLiveEvent> loadLiveEventProvider,
      Provider<LoadPrematchEvent> loadPrematchEventProvider,
      Provider<LoadMarkets> loadMarketsProvider, Provider<RemoveBet> removeBetProvider,
      Provider<RemoveBets> removeBetsProvider, Provider<SaveBet> saveBetProvider) {
    this.module = module;
    this.loadBetsProvider = loadBetsProvider;
    this.loadLiveEventProvider = loadLiveEventProvider;
    this.loadPrematchEventProvider = loadPrematchEventProvider;
    this.loadMarketsProvider = loadMarketsProvider;
    this.removeBetProvider = removeBetProvider;
    this.removeBetsProvider = removeBetsProvider;
    this.saveBetProvider = saveBetProvider;
  }

  @Override 
  public BetsInCouponPresenter get() {
    // Providers are resolved left to right in the module's parameter order: bets loader, live and
    // prematch event loaders, markets loader, single and bulk bet removal, then bet saving.
    return Preconditions.checkNotNull(module.provideBetsInCouponPresenter(loadBetsProvider.get(), loadLiveEventProvider.get(), loadPrematchEventProvider.get(), loadMarketsProvider.get(), removeBetProvider.get(), removeBetsProvider.get(), saveBetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring, equivalent to the constructor.
   */
  public static MainActivityModule_ProvideBetsInCouponPresenterFactory create(MainActivityModule module, Provider<LoadBets> loadBetsProvider, Provider<LoadLiveEvent> loadLiveEventProvider, Provider<LoadPrematchEvent> loadPrematchEventProvider, Provider<LoadMarkets> loadMarketsProvider, Provider<RemoveBet> removeBetProvider, Provider<RemoveBets> removeBetsProvider, Provider<SaveBet> saveBetProvider) {
    return new MainActivityModule_ProvideBetsInCouponPresenterFactory(module, loadBetsProvider, loadLiveEventProvider, loadPrematchEventProvider, loadMarketsProvider, removeBetProvider, removeBetsProvider, saveBetProvider);
  }

  /**
   * Calls the module directly with ready-made dependencies, bypassing the providers, but keeps the
   * non-null check.
   */
  public static BetsInCouponPresenter proxyProvideBetsInCouponPresenter(MainActivityModule instance, LoadBets loadBets, LoadLiveEvent loadLiveEvent, LoadPrematchEvent loadPrematchEvent, LoadMarkets loadMarkets, RemoveBet removeBet, RemoveBets removeBets, SaveBet saveBet) {
    return Preconditions.checkNotNull(instance.provideBetsInCouponPresenter(loadBets, loadLiveEvent, loadPrematchEvent, loadMarkets, removeBet, removeBets, saveBet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
