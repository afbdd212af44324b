/*
 * Produces a BetsInCouponPresenter from nine use-case providers covering coupon bets, live and
 * prematch event loading, and prematch line handling. On each get call it takes one value from
 * every provider in a fixed order and passes them, in that same order, to
 * MainActivityModule.provideBetsInCouponPresenter. A null from the module is turned into a
 * NullPointerException. The static create method builds the factory, and the proxy method calls
 * the module with values the caller already holds.
 */
package biz.cylevik.winline.presentation.mainscreen;

import biz.cylevik.winline.domain.coupon.usecases.LoadBets;
import biz.cylevik.winline.domain.coupon.usecases.RemoveBet;
import biz.cylevik.winline.domain.coupon.usecases.RemoveBets;
import biz.cylevik.winline.domain.coupon.usecases.SaveBet;
import biz.cylevik.winline.domain.coupon.usecases.SaveBets;
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent;
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent;
import biz.cylevik.winline.domain.events.prematch.usecases.ManageNeedMorePrematchLinesCommand;
import biz.cylevik.winline.domain.events.prematch.usecases.PropsLinesForEvent;
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideBetsInCouponPresenterFactory implements Factory<BetsInCouponPresenter> {
  /**
   * Module instance that constructs the presenter; all the provider fields below only feed
   * arguments into it.
   */
  private final MainActivityModule module;

  private final Provider<LoadBets> loadBetsProvider;

  private final Provider<LoadLiveEvent> loadLiveEventProvider;

  private final Provider<LoadPrematchEvent> loadPrematchEventProvider;

  private final Provider<RemoveBet> removeBetProvider;

  private final Provider<RemoveBets> removeBetsProvider;

  private final Provider<SaveBet> saveBetProvider;

  private final Provider<SaveBets> saveBetsProvider;

  private final Provider<ManageNeedMorePrematchLinesCommand> manageNeedMorePrematchLinesCommandProvider;

  private final Provider<PropsLinesForEvent> propsLinesForEventProvider;

  /**
   * Only stores the arguments and does not check any of them. A null provider fails later, when
   * get calls it, not here.
   */
  public MainActivityModule_ProvideBetsInCouponPresenterFactory(MainActivityModule module,
      Provider<LoadBets> loadBetsProvider, Provider<LoadLiveEvent> loadLiveEventProvider,
      Provider<LoadPrematchEvent> loadPrematchEventProvider,
      Provider<RemoveBet> removeBetProvider, Provider<RemoveBets> removeBetsProvider,
      Provider<SaveBet> saveBetProvider, Provider<SaveBets> saveBetsProvider,
      Provider<ManageNeedMorePrematchLinesCommand> manageNeedMorePrematchLinesCommandProvider,
      Provider<PropsLinesForEvent> propsLinesForEventProvider) {
    this.module = module;
    this.loadBetsProvider = loadBetsProvider;
    this.loadLiveEventProvider = loadLiveEventProvider;
    this.loadPrematchEventProvider = loadPrematchEventProvider;
    this.removeBetProvider = removeBetProvider;
    this.removeBetsProvider = removeBetsProvider;
    this.saveBetProvider = saveBetProvider;
    this.saveBetsProvider = saveBetsProvider;
    this.manageNeedMorePrematchLinesCommandProvider = manageNeedMorePrematchLinesCommandProvider;
    this.propsLinesForEventProvider = propsLinesForEventProvider;
  }

  @Override
  public BetsInCouponPresenter get() {
    // The nine arguments are fetched left to right, from loadBets through propsLinesForEvent.
    // Nothing is cached, so each get call asks every provider again and calls the module again.
    // Whether callers share one presenter therefore depends on the scoping of this factory's own
    // binding. Preconditions.checkNotNull throws a NullPointerException with the quoted message if
    // the module returns null.
    return Preconditions.checkNotNull(module.provideBetsInCouponPresenter(loadBetsProvider.get(), loadLiveEventProvider.get(), loadPrematchEventProvider.get(), removeBetProvider.get(), removeBetsProvider.get(), saveBetProvider.get(), saveBetsProvider.get(), manageNeedMorePrematchLinesCommandProvider.get(), propsLinesForEventProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideBetsInCouponPresenterFactory create(
      MainActivityModule module, Provider<LoadBets> loadBetsProvider,
      Provider<LoadLiveEvent> loadLiveEventProvider,
      Provider<LoadPrematchEvent> loadPrematchEventProvider,
      Provider<RemoveBet> removeBetProvider, Provider<RemoveBets> removeBetsProvider,
      Provider<SaveBet> saveBetProvider, Provider<SaveBets> saveBetsProvider,
      Provider<ManageNeedMorePrematchLinesCommand> manageNeedMorePrematchLinesCommandProvider,
      Provider<PropsLinesForEvent> propsLinesForEventProvider) {
    // The argument order must match the constructor exactly. Several parameters are providers of
    // related use cases, and swapping two of the same type would still compile.
    return new MainActivityModule_ProvideBetsInCouponPresenterFactory(module, loadBetsProvider, loadLiveEventProvider, loadPrematchEventProvider, removeBetProvider, removeBetsProvider, saveBetProvider, saveBetsProvider, manageNeedMorePrematchLinesCommandProvider, propsLinesForEventProvider);
  }

  public static BetsInCouponPresenter proxyProvideBetsInCouponPresenter(MainActivityModule instance,
      LoadBets loadBets, LoadLiveEvent loadLiveEvent, LoadPrematchEvent loadPrematchEvent,
      RemoveBet removeBet, RemoveBets removeBets, SaveBet saveBet, SaveBets saveBets,
      ManageNeedMorePrematchLinesCommand manageNeedMorePrematchLinesCommand,
      PropsLinesForEvent propsLinesForEvent) {
    // Same module call and null check as get, but with concrete values, so no provider is
    // consulted.
    return Preconditions.checkNotNull(instance.provideBetsInCouponPresenter(loadBets, loadLiveEvent, loadPrematchEvent, removeBet, removeBets, saveBet, saveBets, manageNeedMorePrematchLinesCommand, propsLinesForEvent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
