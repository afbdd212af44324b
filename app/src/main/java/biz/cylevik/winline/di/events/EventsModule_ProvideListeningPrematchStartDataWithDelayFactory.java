/*
 * Supplies ListeningPrematchStartDataWithDelay by passing a provider-resolved PrematchDataSource
 * into EventsModule.provideListeningPrematchStartDataWithDelay. Its structure matches the plain
 * ListeningPrematchStartData factory; only the module method and the produced type differ. Each
 * get() resolves the data source and calls the module anew, and a null result throws
 * NullPointerException.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.prematch.PrematchDataSource;
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningPrematchStartDataWithDelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideListeningPrematchStartDataWithDelayFactory
    implements Factory<ListeningPrematchStartDataWithDelay> {
  private final EventsModule module;

  /**
   * Resolved inside get(), not in the constructor, so building the factory does not touch the data
   * source.
   */
  private final Provider<PrematchDataSource> prematchDataSourceProvider;

  public EventsModule_ProvideListeningPrematchStartDataWithDelayFactory(
      EventsModule module, Provider<PrematchDataSource> prematchDataSourceProvider) {
    this.module = module;
    this.prematchDataSourceProvider = prematchDataSourceProvider;
  }

  @Override
  public ListeningPrematchStartDataWithDelay get() {
    // Throws NullPointerException with the message below if the module method returns null, so
    // consumers never receive a null use case.
    return Preconditions.checkNotNull(
        module.provideListeningPrematchStartDataWithDelay(prematchDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideListeningPrematchStartDataWithDelayFactory create(
      EventsModule module, Provider<PrematchDataSource> prematchDataSourceProvider) {
    return new EventsModule_ProvideListeningPrematchStartDataWithDelayFactory(
        module, prematchDataSourceProvider);
  }

  /**
   * Static variant for callers that already have a module and a PrematchDataSource; the same null
   * check applies.
   */
  public static ListeningPrematchStartDataWithDelay
      proxyProvideListeningPrematchStartDataWithDelay(
          EventsModule instance, PrematchDataSource prematchDataSource) {
    return Preconditions.checkNotNull(
        instance.provideListeningPrematchStartDataWithDelay(prematchDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
