/*
 * Supplies a MarketBookDataSource by passing an AppDatabase to
 * MarketBookModule.marketBookDataSource. The database is not taken at construction: get() asks
 * databaseProvider for it on every call. The static proxy method does the same work for a caller
 * that already holds a database.
 */
package biz.cylevik.winline.di.marketbook;

import biz.cylevik.winline.data.database.AppDatabase;
import biz.cylevik.winline.domain.marketbook.MarketBookDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketBookModule_MarketBookDataSourceFactory
    implements Factory<MarketBookDataSource> {
  private final MarketBookModule module;

  private final Provider<AppDatabase> databaseProvider;

  public MarketBookModule_MarketBookDataSourceFactory(
      MarketBookModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MarketBookDataSource get() {
    // databaseProvider.get() runs before the module method, so a failure there means the module is
    // never called. A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.marketBookDataSource(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MarketBookModule_MarketBookDataSourceFactory create(
      MarketBookModule module, Provider<AppDatabase> databaseProvider) {
    return
        new MarketBookModule_MarketBookDataSourceFactory(module, databaseProvider);
  }

  public static MarketBookDataSource proxyMarketBookDataSource(
      MarketBookModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.marketBookDataSource(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
