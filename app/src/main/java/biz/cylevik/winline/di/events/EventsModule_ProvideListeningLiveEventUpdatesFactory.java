/*
 * Supplies ListeningLiveEventUpdates by pulling a LiveDataSource from its provider and passing it
 * into EventsModule.provideListeningLiveEventUpdates, refusing a null result. The factory keeps
 * only the module and the provider, and looks up the data source on each get(), not at
 * construction.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.live.LiveDataSource;
import biz.cylevik.winline.domain.events.live.usecases.ListeningLiveEventUpdates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see EventsModule#provideListeningLiveEventUpdates
 */
public final class EventsModule_ProvideListeningLiveEventUpdatesFactory
    implements Factory<ListeningLiveEventUpdates> {
  private final EventsModule module;

  /**
   * Several factories in this package take a LiveDataSource provider; whether they end up with the
   * same data source is decided by the provider, not here.
   */
  private final Provider<LiveDataSource> liveDataSourceProvider;

  public EventsModule_ProvideListeningLiveEventUpdatesFactory(
      EventsModule module, Provider<LiveDataSource> liveDataSourceProvider) {
    this.module = module;
    this.liveDataSourceProvider = liveDataSourceProvider;
  }

  @Override
  public ListeningLiveEventUpdates get() {
    // If the module returns null, Preconditions throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideListeningLiveEventUpdates(liveDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideListeningLiveEventUpdatesFactory create(
      EventsModule module, Provider<LiveDataSource> liveDataSourceProvider) {
    return new EventsModule_ProvideListeningLiveEventUpdatesFactory(
        module, liveDataSourceProvider);
  }

  /**
   * Lets a caller that already holds a module and a data source get the use case without going
   * through a provider.
   */
  public static ListeningLiveEventUpdates proxyProvideListeningLiveEventUpdates(
      EventsModule instance, LiveDataSource liveDataSource) {
    return Preconditions.checkNotNull(
        instance.provideListeningLiveEventUpdates(liveDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
