/*
 * Supplies the FavouriteDataSource by passing an AppDatabase from its Provider to
 * FavouriteModule.provideFavouriteDataSource. The other favourite factories here take a Provider
 * of FavouriteDataSource, so dependencies run from the database to this data source and then to
 * those use cases.
 */
package biz.cylevik.winline.di.favorite;

import biz.cylevik.winline.data.database.AppDatabase;
import biz.cylevik.winline.domain.favourite.FavouriteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouriteModule_ProvideFavouriteDataSourceFactory implements Factory<FavouriteDataSource> {
  private final FavouriteModule module;

  private final Provider<AppDatabase> databaseProvider;

  public FavouriteModule_ProvideFavouriteDataSourceFactory(FavouriteModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FavouriteDataSource get() {
    // The database is resolved only here. A null data source throws a NullPointerException at this
    // point rather than surfacing later inside a use case.
    return Preconditions.checkNotNull(module.provideFavouriteDataSource(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavouriteModule_ProvideFavouriteDataSourceFactory create(FavouriteModule module,
      Provider<AppDatabase> databaseProvider) {
    return new FavouriteModule_ProvideFavouriteDataSourceFactory(module, databaseProvider);
  }

  public static FavouriteDataSource proxyProvideFavouriteDataSource(FavouriteModule instance,
      AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideFavouriteDataSource(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
