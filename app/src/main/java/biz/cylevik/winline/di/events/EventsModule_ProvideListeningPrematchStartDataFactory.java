/*
 * Supplies ListeningPrematchStartData through EventsModule.provideListeningPrematchStartData,
 * feeding it a PrematchDataSource taken from a provider. get() repeats the lookup and module call
 * on every invocation and throws NullPointerException if the module returns null. The static proxy
 * method gives the same result from a module instance and a data source passed directly.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.prematch.PrematchDataSource;
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningPrematchStartData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideListeningPrematchStartDataFactory
    implements Factory<ListeningPrematchStartData> {
  private final EventsModule module;

  /**
   * Kept as a provider, not a value, so the data source is fetched only when get() runs.
   */
  private final Provider<PrematchDataSource> prematchDataSourceProvider;

  public EventsModule_ProvideListeningPrematchStartDataFactory(
      EventsModule module, Provider<PrematchDataSource> prematchDataSourceProvider) {
    this.module = module;
    this.prematchDataSourceProvider = prematchDataSourceProvider;
  }

  @Override
  public ListeningPrematchStartData get() {
    // No caching here; scoping, if any, has to come from the module or from whatever wraps this
    // factory.
    return Preconditions.checkNotNull(
        module.provideListeningPrematchStartData(prematchDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideListeningPrematchStartDataFactory create(
      EventsModule module, Provider<PrematchDataSource> prematchDataSourceProvider) {
    return new EventsModule_ProvideListeningPrematchStartDataFactory(
        module, prematchDataSourceProvider);
  }

  /**
   * Bypasses the provider and applies the same non-null requirement to the module's result.
   */
  public static ListeningPrematchStartData proxyProvideListeningPrematchStartData(
      EventsModule instance, PrematchDataSource prematchDataSource) {
    return Preconditions.checkNotNull(
        instance.provideListeningPrematchStartData(prematchDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
