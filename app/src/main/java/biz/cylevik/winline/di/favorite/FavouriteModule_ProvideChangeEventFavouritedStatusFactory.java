/*
 * Supplies ChangeEventFavouritedStatus by giving
 * FavouriteModule.provideChangeEventFavouritedStatus a FavouriteDataSource drawn from its
 * Provider. Nothing is resolved at construction; the data source is requested only when get()
 * runs. A null from the module becomes a NullPointerException with the fixed message.
 */
package biz.cylevik.winline.di.favorite;

import biz.cylevik.winline.domain.favourite.FavouriteDataSource;
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouriteModule_ProvideChangeEventFavouritedStatusFactory implements Factory<ChangeEventFavouritedStatus> {
  private final FavouriteModule module;

  private final Provider<FavouriteDataSource> favouriteDataSourceProvider;

  public FavouriteModule_ProvideChangeEventFavouritedStatusFactory(FavouriteModule module,
      Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    this.module = module;
    this.favouriteDataSourceProvider = favouriteDataSourceProvider;
  }

  @Override
  public ChangeEventFavouritedStatus get() {
    // Each call asks the Provider and the module afresh, because this factory keeps no instance of
    // its own.
    return Preconditions.checkNotNull(module.provideChangeEventFavouritedStatus(favouriteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavouriteModule_ProvideChangeEventFavouritedStatusFactory create(
      FavouriteModule module, Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    return new FavouriteModule_ProvideChangeEventFavouritedStatusFactory(module, favouriteDataSourceProvider);
  }

  /**
   * Lets callers that already hold the data source skip the Provider; it keeps the same null
   * check.
   */
  public static ChangeEventFavouritedStatus proxyProvideChangeEventFavouritedStatus(
      FavouriteModule instance, FavouriteDataSource favouriteDataSource) {
    return Preconditions.checkNotNull(instance.provideChangeEventFavouritedStatus(favouriteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
