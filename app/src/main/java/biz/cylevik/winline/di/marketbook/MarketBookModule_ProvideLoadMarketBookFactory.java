package biz.cylevik.winline.di.marketbook;

import biz.cylevik.winline.domain.marketbook.LoadMarketBook;
import biz.cylevik.winline.domain.marketbook.MarketBookDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketBookModule_ProvideLoadMarketBookFactory
    implements Factory<LoadMarketBook> {
  private final MarketBookModule module;

  private final Provider<MarketBookDataSource> marketBookDataSourceProvider;

  public MarketBookModule_ProvideLoadMarketBookFactory(
      MarketBookModule module,
      Provider<MarketBookDataSource> marketBookDataSourceProvider) {
    this.module = module;
    this.marketBookDataSourceProvider = marketBookDataSourceProvider;
  }

  @Override
  public LoadMarketBook get() {
    // A null LoadMarketBook from the module is turned into a NullPointerException here rather than
    // handed to the caller.
    return Preconditions.checkNotNull(
        module.provideLoadMarketBook(marketBookDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MarketBookModule_ProvideLoadMarketBookFactory create(
      MarketBookModule module,
      Provider<MarketBookDataSource> marketBookDataSourceProvider) {
    return
        new MarketBookModule_ProvideLoadMarketBookFactory(
            module, marketBookDataSourceProvider);
  }

  /**
   * Skips the provider and uses the given data source, with the same null check as get().
   */
  public static LoadMarketBook proxyProvideLoadMarketBook(
      MarketBookModule instance, MarketBookDataSource marketBookDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadMarketBook(marketBookDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
