/*
 * Supplies LoadPrematchEvent by resolving a PrematchDataSource from its provider and passing it
 * into EventsModule.provideLoadPrematchEvent. The factory caches nothing: each get() performs a
 * fresh lookup and a fresh module call, and a null result throws NullPointerException. The static
 * proxy method serves callers that already hold both a module and a data source.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.prematch.PrematchDataSource;
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideLoadPrematchEventFactory
    implements Factory<LoadPrematchEvent> {
  private final EventsModule module;

  /**
   * The provider is stored and asked inside get(), so the data source is not fixed when this
   * factory is created.
   */
  private final Provider<PrematchDataSource> prematchDataSourceProvider;

  public EventsModule_ProvideLoadPrematchEventFactory(
      EventsModule module, Provider<PrematchDataSource> prematchDataSourceProvider) {
    this.module = module;
    this.prematchDataSourceProvider = prematchDataSourceProvider;
  }

  @Override
  public LoadPrematchEvent get() {
    // If the provider throws, the module is never called; if the module returns null,
    // Preconditions throws with the message below.
    return Preconditions.checkNotNull(
        module.provideLoadPrematchEvent(prematchDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideLoadPrematchEventFactory create(
      EventsModule module, Provider<PrematchDataSource> prematchDataSourceProvider) {
    return new EventsModule_ProvideLoadPrematchEventFactory(module, prematchDataSourceProvider);
  }

  /**
   * Same guarded module call as get(), with the PrematchDataSource passed in directly instead of
   * taken from the provider.
   */
  public static LoadPrematchEvent proxyProvideLoadPrematchEvent(
      EventsModule instance, PrematchDataSource prematchDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadPrematchEvent(prematchDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
