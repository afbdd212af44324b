/*
 * Supplies ListeningNewPrematchDataReceived by resolving a PrematchDataSource from its provider
 * and handing it to EventsModule.provideListeningNewPrematchDataReceived. Nothing is cached
 * between calls, and a null result from the module is turned into a NullPointerException. create
 * mirrors the constructor, and the static proxy method covers callers that already hold a data
 * source.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.prematch.PrematchDataSource;
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideListeningNewPrematchDataReceivedFactory
    implements Factory<ListeningNewPrematchDataReceived> {
  private final EventsModule module;

  /**
   * Shared in type with other prematch factories in this package; resolution happens lazily,
   * inside get().
   */
  private final Provider<PrematchDataSource> prematchDataSourceProvider;

  public EventsModule_ProvideListeningNewPrematchDataReceivedFactory(
      EventsModule module, Provider<PrematchDataSource> prematchDataSourceProvider) {
    this.module = module;
    this.prematchDataSourceProvider = prematchDataSourceProvider;
  }

  @Override
  public ListeningNewPrematchDataReceived get() {
    // Order within a call: the provider is asked first, then the module; if the provider throws,
    // the module is never reached.
    return Preconditions.checkNotNull(
        module.provideListeningNewPrematchDataReceived(prematchDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideListeningNewPrematchDataReceivedFactory create(
      EventsModule module, Provider<PrematchDataSource> prematchDataSourceProvider) {
    return new EventsModule_ProvideListeningNewPrematchDataReceivedFactory(
        module, prematchDataSourceProvider);
  }

  /**
   * Same guarded module call as get(), with the PrematchDataSource supplied by the caller.
   */
  public static ListeningNewPrematchDataReceived proxyProvideListeningNewPrematchDataReceived(
      EventsModule instance, PrematchDataSource prematchDataSource) {
    return Preconditions.checkNotNull(
        instance.provideListeningNewPrematchDataReceived(prematchDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
