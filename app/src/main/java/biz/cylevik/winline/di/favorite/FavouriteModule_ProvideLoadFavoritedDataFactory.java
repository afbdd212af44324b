/*
 * Supplies LoadFavoritedData by passing a FavouriteDataSource to
 * FavouriteModule.provideLoadFavoritedData. Construction only records the module and the Provider.
 * Each get() resolves the data source, calls the module, and rejects a null use case with a
 * NullPointerException.
 */
package biz.cylevik.winline.di.favorite;

import biz.cylevik.winline.domain.favourite.FavouriteDataSource;
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouriteModule_ProvideLoadFavoritedDataFactory implements Factory<LoadFavoritedData> {
  private final FavouriteModule module;

  private final Provider<FavouriteDataSource> favouriteDataSourceProvider;

  public FavouriteModule_ProvideLoadFavoritedDataFactory(FavouriteModule module,
      Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    this.module = module;
    this.favouriteDataSourceProvider = favouriteDataSourceProvider;
  }

  @Override
  public LoadFavoritedData get() {
    // With no caching here, two calls mean two module invocations.
    return Preconditions.checkNotNull(module.provideLoadFavoritedData(favouriteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavouriteModule_ProvideLoadFavoritedDataFactory create(FavouriteModule module,
      Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    return new FavouriteModule_ProvideLoadFavoritedDataFactory(module, favouriteDataSourceProvider);
  }

  /**
   * For callers that already have the data source; it applies the same non-null check without
   * using the Provider.
   */
  public static LoadFavoritedData proxyProvideLoadFavoritedData(FavouriteModule instance,
      FavouriteDataSource favouriteDataSource) {
    return Preconditions.checkNotNull(instance.provideLoadFavoritedData(favouriteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
