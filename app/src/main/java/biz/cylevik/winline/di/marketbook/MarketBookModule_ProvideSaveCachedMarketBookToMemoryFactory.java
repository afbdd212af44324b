/*
 * Produces a SaveCachedMarketBookToMemory from MarketBookModule, feeding it a
 * MarketBookDataSource. It follows the same shape as the other market-book factories: it stores a
 * module plus a provider, resolves the dependency only inside get(), and rejects a null result
 * from the module. Because the data source and the LoadMarketBook factory's data source are both
 * requested from providers, whether they share one instance depends on what those providers
 * return.
 */
package biz.cylevik.winline.di.marketbook;

import biz.cylevik.winline.domain.marketbook.MarketBookDataSource;
import biz.cylevik.winline.domain.marketbook.SaveCachedMarketBookToMemory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketBookModule_ProvideSaveCachedMarketBookToMemoryFactory
    implements Factory<SaveCachedMarketBookToMemory> {
  private final MarketBookModule module;

  private final Provider<MarketBookDataSource> marketBookDataSourceProvider;

  public MarketBookModule_ProvideSaveCachedMarketBookToMemoryFactory(
      MarketBookModule module,
      Provider<MarketBookDataSource> marketBookDataSourceProvider) {
    this.module = module;
    this.marketBookDataSourceProvider = marketBookDataSourceProvider;
  }

  @Override
  public SaveCachedMarketBookToMemory get() {
    // The data source is requested first, then passed in. If the module returns null, this throws
    // a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSaveCachedMarketBookToMemory(marketBookDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MarketBookModule_ProvideSaveCachedMarketBookToMemoryFactory create(
      MarketBookModule module,
      Provider<MarketBookDataSource> marketBookDataSourceProvider) {
    return
        new MarketBookModule_ProvideSaveCachedMarketBookToMemoryFactory(
            module, marketBookDataSourceProvider);
  }

  /**
   * For callers that already hold a data source; no provider is consulted.
   */
  public static SaveCachedMarketBookToMemory proxyProvideSaveCachedMarketBookToMemory(
      MarketBookModule instance, MarketBookDataSource marketBookDataSource) {
    return Preconditions.checkNotNull(
        instance.provideSaveCachedMarketBookToMemory(marketBookDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
