/*
 * Supplies ChangeChampionshipFavouritedStatus by passing a FavouriteDataSource to
 * FavouriteModule.provideChangeChampionshipFavouritedStatus. The factory only keeps the module and
 * the Provider. The data source is taken from the Provider on each get(), and
 * Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
 * consumers never receive a null use case.
 */
package biz.cylevik.winline.di.favorite;

import biz.cylevik.winline.domain.favourite.FavouriteDataSource;
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouriteModule_ProvideChangeChampionshipFavouritedStatusFactory implements Factory<ChangeChampionshipFavouritedStatus> {
  private final FavouriteModule module;

  private final Provider<FavouriteDataSource> favouriteDataSourceProvider;

  public FavouriteModule_ProvideChangeChampionshipFavouritedStatusFactory(FavouriteModule module,
      Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    this.module = module;
    this.favouriteDataSourceProvider = favouriteDataSourceProvider;
  }

  @Override
  public ChangeChampionshipFavouritedStatus get() {
    // There is no cached instance here, so two get() calls run the module method twice.
    return Preconditions.checkNotNull(module.provideChangeChampionshipFavouritedStatus(favouriteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavouriteModule_ProvideChangeChampionshipFavouritedStatusFactory create(
      FavouriteModule module, Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    return new FavouriteModule_ProvideChangeChampionshipFavouritedStatusFactory(module, favouriteDataSourceProvider);
  }

  /**
   * Static route for callers that already own a FavouriteDataSource; it applies the same non-null
   * rule.
   */
  public static ChangeChampionshipFavouritedStatus proxyProvideChangeChampionshipFavouritedStatus(
      FavouriteModule instance, FavouriteDataSource favouriteDataSource) {
    return Preconditions.checkNotNull(instance.provideChangeChampionshipFavouritedStatus(favouriteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
