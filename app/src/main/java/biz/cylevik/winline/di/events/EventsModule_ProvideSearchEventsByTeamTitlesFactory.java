/*
 * Supplies SearchEventsByTeamTitles by passing both a PrematchDataSource and a LiveDataSource to
 * EventsModule.provideSearchEventsByTeamTitles. Both Providers are stored at construction and
 * resolved only in get(). Java evaluates arguments left to right, so the prematch source is
 * resolved first and the live source second. A null use case is rejected with a
 * NullPointerException.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.live.LiveDataSource;
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource;
import biz.cylevik.winline.domain.events.usecases.SearchEventsByTeamTitles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideSearchEventsByTeamTitlesFactory implements Factory<SearchEventsByTeamTitles> {
  private final EventsModule module;

  private final Provider<PrematchDataSource> prematchDataSourceProvider;

  /**
   * The order of arguments in get() and in the proxy must match the module method's parameters:
   * prematch first, then live.
   */
  private final Provider<LiveDataSource> liveDataSourceProvider;

  public EventsModule_ProvideSearchEventsByTeamTitlesFactory(EventsModule module,
      Provider<PrematchDataSource> prematchDataSourceProvider,
      Provider<LiveDataSource> liveDataSourceProvider) {
    this.module = module;
    this.prematchDataSourceProvider = prematchDataSourceProvider;
    this.liveDataSourceProvider = liveDataSourceProvider;
  }

  @Override
  public SearchEventsByTeamTitles get() {
    // If the prematch Provider throws, the live Provider is never called.
    return Preconditions.checkNotNull(module.provideSearchEventsByTeamTitles(prematchDataSourceProvider.get(), liveDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideSearchEventsByTeamTitlesFactory create(EventsModule module,
      Provider<PrematchDataSource> prematchDataSourceProvider,
      Provider<LiveDataSource> liveDataSourceProvider) {
    return new EventsModule_ProvideSearchEventsByTeamTitlesFactory(module, prematchDataSourceProvider, liveDataSourceProvider);
  }

  /**
   * For callers holding both sources directly; it uses the same argument order and null check as
   * get().
   */
  public static SearchEventsByTeamTitles proxyProvideSearchEventsByTeamTitles(EventsModule instance,
      PrematchDataSource prematchDataSource, LiveDataSource liveDataSource) {
    return Preconditions.checkNotNull(instance.provideSearchEventsByTeamTitles(prematchDataSource, liveDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
