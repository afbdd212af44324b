/*
 * Supplies the PrematchDataSource by calling EventsModule.providePrematchDataSource. That method
 * takes no arguments, so the factory holds only the module. A null result makes both get() and the
 * static proxy throw a NullPointerException.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.prematch.PrematchDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvidePrematchDataSourceFactory implements Factory<PrematchDataSource> {
  private final EventsModule module;

  public EventsModule_ProvidePrematchDataSourceFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public PrematchDataSource get() {
    // Nothing is cached here; each call invokes the module method anew.
    return Preconditions.checkNotNull(module.providePrematchDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvidePrematchDataSourceFactory create(EventsModule module) {
    return new EventsModule_ProvidePrematchDataSourceFactory(module);
  }

  public static PrematchDataSource proxyProvidePrematchDataSource(EventsModule instance) {
    return Preconditions.checkNotNull(instance.providePrematchDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
