/*
 * Supplies PropsLinesForEvent by passing a PrematchDataSource from its Provider to
 * EventsModule.providePropsLinesForEvent. The prematch lines command and the team-title search
 * factories also take a Provider of this same PrematchDataSource type. The data source is fetched
 * only inside get(), and a null use case fails at once with a NullPointerException.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.prematch.PrematchDataSource;
import biz.cylevik.winline.domain.events.prematch.usecases.PropsLinesForEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvidePropsLinesForEventFactory implements Factory<PropsLinesForEvent> {
  private final EventsModule module;

  private final Provider<PrematchDataSource> prematchDataSourceProvider;

  public EventsModule_ProvidePropsLinesForEventFactory(EventsModule module,
      Provider<PrematchDataSource> prematchDataSourceProvider) {
    this.module = module;
    this.prematchDataSourceProvider = prematchDataSourceProvider;
  }

  @Override
  public PropsLinesForEvent get() {
    // Two calls run the module method twice, because this factory stores no result.
    return Preconditions.checkNotNull(module.providePropsLinesForEvent(prematchDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvidePropsLinesForEventFactory create(EventsModule module,
      Provider<PrematchDataSource> prematchDataSourceProvider) {
    return new EventsModule_ProvidePropsLinesForEventFactory(module, prematchDataSourceProvider);
  }

  /**
   * For callers that already hold a data source; it bypasses the Provider and applies the same
   * non-null check as get().
   */
  public static PropsLinesForEvent proxyProvidePropsLinesForEvent(EventsModule instance,
      PrematchDataSource prematchDataSource) {
    return Preconditions.checkNotNull(instance.providePropsLinesForEvent(prematchDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
