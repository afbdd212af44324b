/*
 * Supplies LoadLiveEvent by resolving a LiveDataSource from its provider and passing it to
 * EventsModule.provideLoadLiveEvent. Both the lookup and the module call happen on every get(),
 * and a null result throws NullPointerException.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.live.LiveDataSource;
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideLoadLiveEventFactory implements Factory<LoadLiveEvent> {
  private final EventsModule module;

  /**
   * Not resolved at construction, so the data source only has to be available once get() is first
   * called.
   */
  private final Provider<LiveDataSource> liveDataSourceProvider;

  public EventsModule_ProvideLoadLiveEventFactory(
      EventsModule module, Provider<LiveDataSource> liveDataSourceProvider) {
    this.module = module;
    this.liveDataSourceProvider = liveDataSourceProvider;
  }

  @Override
  public LoadLiveEvent get() {
    // A null return from the module surfaces here as a NullPointerException instead of reaching
    // the consumer.
    return Preconditions.checkNotNull(
        module.provideLoadLiveEvent(liveDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideLoadLiveEventFactory create(
      EventsModule module, Provider<LiveDataSource> liveDataSourceProvider) {
    return new EventsModule_ProvideLoadLiveEventFactory(module, liveDataSourceProvider);
  }

  /**
   * Static shortcut that takes an already resolved LiveDataSource and applies the same null check.
   */
  public static LoadLiveEvent proxyProvideLoadLiveEvent(
      EventsModule instance, LiveDataSource liveDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadLiveEvent(liveDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
