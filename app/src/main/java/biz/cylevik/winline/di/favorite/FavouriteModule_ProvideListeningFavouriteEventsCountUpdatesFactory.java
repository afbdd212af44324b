/*
 * Supplies ListeningFavouriteEventsCountUpdates by handing a FavouriteDataSource to
 * FavouriteModule.provideListeningFavouriteEventsCountUpdates. The data source is pulled from its
 * Provider only inside get(), never at construction. A null result from the module raises a
 * NullPointerException carrying the fixed message.
 */
package biz.cylevik.winline.di.favorite;

import biz.cylevik.winline.domain.favourite.FavouriteDataSource;
import biz.cylevik.winline.domain.favourite.usecases.ListeningFavouriteEventsCountUpdates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouriteModule_ProvideListeningFavouriteEventsCountUpdatesFactory implements Factory<ListeningFavouriteEventsCountUpdates> {
  private final FavouriteModule module;

  private final Provider<FavouriteDataSource> favouriteDataSourceProvider;

  public FavouriteModule_ProvideListeningFavouriteEventsCountUpdatesFactory(
      FavouriteModule module, Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    this.module = module;
    this.favouriteDataSourceProvider = favouriteDataSourceProvider;
  }

  @Override
  public ListeningFavouriteEventsCountUpdates get() {
    // This method caches nothing, so repeated calls build a new result each time unless the module
    // itself returns a shared one.
    return Preconditions.checkNotNull(module.provideListeningFavouriteEventsCountUpdates(favouriteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavouriteModule_ProvideListeningFavouriteEventsCountUpdatesFactory create(
      FavouriteModule module, Provider<FavouriteDataSource> favouriteDataSourceProvider) {
    return new FavouriteModule_ProvideListeningFavouriteEventsCountUpdatesFactory(module, favouriteDataSourceProvider);
  }

  /**
   * Static path for callers holding the data source directly; the null rule is the same as in
   * get().
   */
  public static ListeningFavouriteEventsCountUpdates proxyProvideListeningFavouriteEventsCountUpdates(
      FavouriteModule instance, FavouriteDataSource favouriteDataSource) {
    return Preconditions.checkNotNull(instance.provideListeningFavouriteEventsCountUpdates(favouriteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
