/*
 * Assembles a SplashPresenter from nine dependencies: the view, market-book loading and caching
 * use cases, live and prematch listeners, a version check, SharedPreferences, a DeeplinkProcessor
 * and an X5-results clearer. Each dependency is held as a Provider, and get() resolves all nine
 * before passing them to SplashModule.providePresenter, so an exception from any provider aborts
 * construction. create builds the factory from providers, while proxyProvidePresenter skips them
 * and calls the module with instances the caller supplies. A null presenter from the module is
 * turned into a NullPointerException in both paths.
 */
package biz.cylevik.winline.presentation.splash;

import android.content.SharedPreferences;

import biz.cylevik.winline.domain.app.usecases.CheckVersion;
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived;
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningPrematchStartData;
import biz.cylevik.winline.domain.marketbook.LoadMarketBook;
import biz.cylevik.winline.domain.marketbook.SaveCachedMarketBookToMemory;
import biz.cylevik.winline.domain.x5.ClearUserSelectedX5Results;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvidePresenterFactory
    implements Factory<SplashPresenter> {
  /**
   * The module's providePresenter method does the actual construction; this factory only gathers
   * its arguments.
   */
  private final SplashModule module;

  /**
   * Resolved first on each get(), ahead of the other eight providers, because argument order fixes
   * evaluation order.
   */
  private final Provider<SplashPresenter.View> viewProvider;

  private final Provider<LoadMarketBook> loadMarketBookProvider;

  private final Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider;

  private final Provider<ListeningPrematchStartData> listeningPrematchStartDataProvider;

  private final Provider<CheckVersion> checkVersionProvider;

  private final Provider<SaveCachedMarketBookToMemory> saveCachedMarketBookToMemoryProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<DeeplinkProcessor> deeplinkProcessorProvider;

  private final Provider<ClearUserSelectedX5Results> clearUserSelectedX5ResultsProvider;

  /**
   * Providers are stored as given, and the constructor does not check them for null, so a null
   * provider fails only when get() calls it.
   */
  public SplashModule_ProvidePresenterFactory(
      SplashModule module, Provider<SplashPresenter.View> viewProvider,
      Provider<LoadMarketBook> loadMarketBookProvider,
      Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider,
      Provider<ListeningPrematchStartData> listeningPrematchStartDataProvider,
      Provider<CheckVersion> checkVersionProvider,
      Provider<SaveCachedMarketBookToMemory> saveCachedMarketBookToMemoryProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<DeeplinkProcessor> deeplinkProcessorProvider,
      Provider<ClearUserSelectedX5Results> clearUserSelectedX5ResultsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.loadMarketBookProvider = loadMarketBookProvider;
    this.listeningNewLiveDataReceivedProvider = listeningNewLiveDataReceivedProvider;
    this.listeningPrematchStartDataProvider = listeningPrematchStartDataProvider;
    this.checkVersionProvider = checkVersionProvider;
    this.saveCachedMarketBookToMemoryProvider = saveCachedMarketBookToMemoryProvider;
    this.prefsProvider = prefsProvider;
    this.deeplinkProcessorProvider = deeplinkProcessorProvider;
    this.clearUserSelectedX5ResultsProvider = clearUserSelectedX5ResultsProvider;
  }

  @Override
  public SplashPresenter get() {
    // Each call asks every provider for a value, in the order view, loadMarketBook,
    // listeningNewLiveData, listeningPrematchData, checkVersion, saveCachedBookToMemory, prefs,
    // deeplinkProcessor, clearUserSelectedX5Results. Whether repeated calls share instances
    // depends on how those providers are scoped.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), loadMarketBookProvider.get(), listeningNewLiveDataReceivedProvider.get(), listeningPrematchStartDataProvider.get(), checkVersionProvider.get(), saveCachedMarketBookToMemoryProvider.get(), prefsProvider.get(), deeplinkProcessorProvider.get(), clearUserSelectedX5ResultsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor, so callers can build the factory without using new on
   * it directly.
   */
  public static SplashModule_ProvidePresenterFactory create(SplashModule module,
      Provider<SplashPresenter.View> viewProvider,
      Provider<LoadMarketBook> loadMarketBookProvider,
      Provider<ListeningNewLiveDataReceived> listeningNewLiveDataReceivedProvider,
      Provider<ListeningPrematchStartData> listeningPrematchStartDataProvider,
      Provider<CheckVersion> checkVersionProvider,
      Provider<SaveCachedMarketBookToMemory> saveCachedMarketBookToMemoryProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<DeeplinkProcessor> deeplinkProcessorProvider,
      Provider<ClearUserSelectedX5Results> clearUserSelectedX5ResultsProvider) {
    return new SplashModule_ProvidePresenterFactory(module, viewProvider, loadMarketBookProvider, listeningNewLiveDataReceivedProvider, listeningPrematchStartDataProvider, checkVersionProvider, saveCachedMarketBookToMemoryProvider, prefsProvider, deeplinkProcessorProvider, clearUserSelectedX5ResultsProvider);
  }

  /**
   * Takes the nine dependencies as plain instances, so no Provider is consulted, and the argument
   * order is the same as in get().
   */
  public static SplashPresenter proxyProvidePresenter(SplashModule instance,
      SplashPresenter.View view, LoadMarketBook loadMarketBook,
      ListeningNewLiveDataReceived listeningNewLiveData,
      ListeningPrematchStartData listeningPrematchData, CheckVersion checkVersion,
      SaveCachedMarketBookToMemory saveCachedBookToMemory, SharedPreferences prefs,
      DeeplinkProcessor deeplinkProcessor,
      ClearUserSelectedX5Results clearUserSelectedX5Results) {
    // The same null rule as get() applies: a null presenter raises NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.providePresenter(view, loadMarketBook, listeningNewLiveData, listeningPrematchData, checkVersion, saveCachedBookToMemory, prefs, deeplinkProcessor, clearUserSelectedX5Results),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
