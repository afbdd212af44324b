/*
 * Builds LoadAllChampionships from two sources, a PrematchDataSource and a LiveDataSource, each
 * resolved from its own provider on every get(). Both are passed to
 * EventsModule.provideLoadAllChampionships in that order, and a null result throws
 * NullPointerException. The static proxy method accepts both sources directly for callers that
 * already hold them.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.live.LiveDataSource;
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource;
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see EventsModule#provideLoadAllChampionships
 */
public final class EventsModule_ProvideLoadAllChampionshipsFactory
    implements Factory<LoadAllChampionships> {
  private final EventsModule module;

  /**
   * Resolved first in get(), since Java evaluates the module call's arguments left to right; if
   * this provider throws, the live provider is never asked.
   */
  private final Provider<PrematchDataSource> prematchDataSourceProvider;

  /**
   * Second argument of the module call; the two providers must stay in this order to match
   * provideLoadAllChampionships, which takes the prematch source before the live one.
   */
  private final Provider<LiveDataSource> liveDataSourceProvider;

  public EventsModule_ProvideLoadAllChampionshipsFactory(
      EventsModule module,
      Provider<PrematchDataSource> prematchDataSourceProvider,
      Provider<LiveDataSource> liveDataSourceProvider) {
    this.module = module;
    this.prematchDataSourceProvider = prematchDataSourceProvider;
    this.liveDataSourceProvider = liveDataSourceProvider;
  }

  @Override
  public LoadAllChampionships get() {
    // For example, a call resolves the prematch source, then the live source, then calls the
    // module once; a null return becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideLoadAllChampionships(
            prematchDataSourceProvider.get(), liveDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideLoadAllChampionshipsFactory create(
      EventsModule module,
      Provider<PrematchDataSource> prematchDataSourceProvider,
      Provider<LiveDataSource> liveDataSourceProvider) {
    return new EventsModule_ProvideLoadAllChampionshipsFactory(
        module, prematchDataSourceProvider, liveDataSourceProvider);
  }

  /**
   * Skips both providers and applies the same null check, with the argument order matching get().
   */
  public static LoadAllChampionships proxyProvideLoadAllChampionships(
      EventsModule instance,
      PrematchDataSource prematchDataSource,
      LiveDataSource liveDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadAllChampionships(prematchDataSource, liveDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
