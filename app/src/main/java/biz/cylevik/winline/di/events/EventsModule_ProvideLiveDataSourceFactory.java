/*
 * Supplies the LiveDataSource by calling EventsModule.provideLiveDataSource, which takes no
 * injected arguments, and rejects a null result.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.live.LiveDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideLiveDataSourceFactory implements Factory<LiveDataSource> {
  private final EventsModule module;

  public EventsModule_ProvideLiveDataSourceFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public LiveDataSource get() {
    // Every get() calls the module again; whether one LiveDataSource is shared across the events
    // factories depends on the module or on whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.provideLiveDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideLiveDataSourceFactory create(EventsModule module) {
    return new EventsModule_ProvideLiveDataSourceFactory(module);
  }

  /**
   * Same null-checked call for a caller holding the module directly.
   */
  public static LiveDataSource proxyProvideLiveDataSource(EventsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLiveDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
