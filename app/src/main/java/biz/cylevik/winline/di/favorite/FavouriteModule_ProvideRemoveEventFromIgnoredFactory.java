/*
 * Supplies RemoveEventFromIgnored by passing a FavouriteDataSource to
 * FavouriteModule.provideRemoveEventFromIgnored. The Provider is stored at construction and asked
 * for the data source only when get() runs. Preconditions.checkNotNull throws a
 * NullPointerException if the module returns null.
 */
package biz.cylevik.winline.di.favorite;

import biz.cylevik.winline.domain.favourite.FavouriteDataSource;
import biz.cylevik.winline.domain.favourite.usecases.RemoveEventFromIgnored;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouriteModule_ProvideRemoveEventFromIgnoredFactory implements Factory<RemoveEventFromIgnored> {
  private final FavouriteModule module;

  private final Provider<FavouriteDataSource> favouriteDataSourceProvider;

  public FavouriteModule_ProvideRemoveEventFromIgnoredFactory(FavouriteModule module,
      Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    this.module = module;
    this.favouriteDataSourceProvider = favouriteDataSourceProvider;
  }

  @Override
  public RemoveEventFromIgnored get() {
    // No instance is kept here, so each call runs the module method again.
    return Preconditions.checkNotNull(module.provideRemoveEventFromIgnored(favouriteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavouriteModule_ProvideRemoveEventFromIgnoredFactory create(FavouriteModule module,
      Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    return new FavouriteModule_ProvideRemoveEventFromIgnoredFactory(module, favouriteDataSourceProvider);
  }

  /**
   * Static route for callers that already own a FavouriteDataSource; it keeps the same non-null
   * rule as get().
   */
  public static RemoveEventFromIgnored proxyProvideRemoveEventFromIgnored(FavouriteModule instance,
      FavouriteDataSource favouriteDataSource) {
    return Preconditions.checkNotNull(instance.provideRemoveEventFromIgnored(favouriteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
