/*
 * Supplies LoadFavouritedChampionships, which the module builds from three sources: a
 * FavouriteDataSource, a PrematchDataSource and a LiveDataSource. All three Providers are held
 * until get(), which resolves them in that order as the arguments to
 * FavouriteModule.provideLoadFavouritedChampionships. A null result is rejected with a
 * NullPointerException. This ties the favourite use case to the events data sources, so changing
 * the prematch or live bindings affects it as well.
 */
package biz.cylevik.winline.di.favorite;

import biz.cylevik.winline.domain.events.live.LiveDataSource;
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource;
import biz.cylevik.winline.domain.favourite.FavouriteDataSource;
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouriteModule_ProvideLoadFavouritedChampionshipsFactory implements Factory<LoadFavouritedChampionships> {
  private final FavouriteModule module;

  private final Provider<FavouriteDataSource> favouriteDataSourceProvider;

  /**
   * The prematch and live Providers use the events-package interfaces, the same types the events
   * factories consume.
   */
  private final Provider<PrematchDataSource> prematchDataSourceProvider;

  private final Provider<LiveDataSource> liveDataSourceProvider;

  public FavouriteModule_ProvideLoadFavouritedChampionshipsFactory(FavouriteModule module,
      Provider<FavouriteDataSource> favouriteDataSourceProvider,
      Provider<PrematchDataSource> prematchDataSourceProvider,
      Provider<LiveDataSource> liveDataSourceProvider) {
    this.module = module;
    this.favouriteDataSourceProvider = favouriteDataSourceProvider;
    this.prematchDataSourceProvider = prematchDataSourceProvider;
    this.liveDataSourceProvider = liveDataSourceProvider;
  }

  @Override
  public LoadFavouritedChampionships get() {
    // Arguments are evaluated left to right, so if the favourite Provider throws, the prematch and
    // live Providers are never called.
    return Preconditions.checkNotNull(module.provideLoadFavouritedChampionships(favouriteDataSourceProvider.get(), prematchDataSourceProvider.get(), liveDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavouriteModule_ProvideLoadFavouritedChampionshipsFactory create(
      FavouriteModule module, Provider<FavouriteDataSource> favouriteDataSourceProvider,
      Provider<PrematchDataSource> prematchDataSourceProvider,
      Provider<LiveDataSource> liveDataSourceProvider) {
    return new FavouriteModule_ProvideLoadFavouritedChampionshipsFactory(module, favouriteDataSourceProvider, prematchDataSourceProvider, liveDataSourceProvider);
  }

  /**
   * The parameter order (favourite, prematch, live) mirrors the module method; swapping the two
   * event sources would not compile because their types differ.
   */
  public static LoadFavouritedChampionships proxyProvideLoadFavouritedChampionships(
      FavouriteModule instance, FavouriteDataSource favouriteDataSource,
      PrematchDataSource prematchDataSource, LiveDataSource liveDataSource) {
    return Preconditions.checkNotNull(instance.provideLoadFavouritedChampionships(favouriteDataSource, prematchDataSource, liveDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
