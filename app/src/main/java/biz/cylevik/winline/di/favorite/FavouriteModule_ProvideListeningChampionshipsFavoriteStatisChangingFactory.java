/*
 * Supplies ListeningChampionshipsFavoriteStatusChanging by passing a FavouriteDataSource to
 * FavouriteModule.provideListeningChampionshipsFavoriteStatisChanging. The factory stores the
 * module and the Provider, resolves the data source on each get(), and throws a
 * NullPointerException through checkNotNull if the module returns null.
 */
package biz.cylevik.winline.di.favorite;

import biz.cylevik.winline.domain.favourite.FavouriteDataSource;
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouriteModule_ProvideListeningChampionshipsFavoriteStatisChangingFactory implements Factory<ListeningChampionshipsFavoriteStatusChanging> {
  private final FavouriteModule module;

  private final Provider<FavouriteDataSource> favouriteDataSourceProvider;

  public FavouriteModule_ProvideListeningChampionshipsFavoriteStatisChangingFactory(
      FavouriteModule module, Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    this.module = module;
    this.favouriteDataSourceProvider = favouriteDataSourceProvider;
  }

  @Override
  public ListeningChampionshipsFavoriteStatusChanging get() {
    // The module method is called by its exact name, so renaming it in FavouriteModule without
    // changing this call stops the code from compiling.
    return Preconditions.checkNotNull(module.provideListeningChampionshipsFavoriteStatisChanging(favouriteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavouriteModule_ProvideListeningChampionshipsFavoriteStatisChangingFactory create(
      FavouriteModule module, Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    return new FavouriteModule_ProvideListeningChampionshipsFavoriteStatisChangingFactory(module, favouriteDataSourceProvider);
  }

  /**
   * For callers that already own a FavouriteDataSource; it bypasses the Provider but keeps the
   * same non-null rule.
   */
  public static ListeningChampionshipsFavoriteStatusChanging proxyProvideListeningChampionshipsFavoriteStatisChanging(
      FavouriteModule instance, FavouriteDataSource favouriteDataSource) {
    return Preconditions.checkNotNull(instance.provideListeningChampionshipsFavoriteStatisChanging(favouriteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
