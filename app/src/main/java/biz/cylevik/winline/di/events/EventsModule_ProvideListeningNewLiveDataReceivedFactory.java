/*
 * Supplies ListeningNewLiveDataReceived from a LiveDataSource via
 * EventsModule.provideListeningNewLiveDataReceived. get() resolves the data source, calls the
 * module, and guards against a null return. The static proxy method performs the same guarded call
 * with arguments given directly.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.live.LiveDataSource;
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideListeningNewLiveDataReceivedFactory
    implements Factory<ListeningNewLiveDataReceived> {
  private final EventsModule module;

  /**
   * Read only inside get(), so each get() can see a different LiveDataSource if the provider hands
   * out new ones.
   */
  private final Provider<LiveDataSource> liveDataSourceProvider;

  public EventsModule_ProvideListeningNewLiveDataReceivedFactory(
      EventsModule module, Provider<LiveDataSource> liveDataSourceProvider) {
    this.module = module;
    this.liveDataSourceProvider = liveDataSourceProvider;
  }

  @Override
  public ListeningNewLiveDataReceived get() {
    // The module call runs once per get(); a null return throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideListeningNewLiveDataReceived(liveDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideListeningNewLiveDataReceivedFactory create(
      EventsModule module, Provider<LiveDataSource> liveDataSourceProvider) {
    return new EventsModule_ProvideListeningNewLiveDataReceivedFactory(
        module, liveDataSourceProvider);
  }

  /**
   * Bypasses the provider; the caller is responsible for supplying the LiveDataSource, and a null
   * result still throws.
   */
  public static ListeningNewLiveDataReceived proxyProvideListeningNewLiveDataReceived(
      EventsModule instance, LiveDataSource liveDataSource) {
    return Preconditions.checkNotNull(
        instance.provideListeningNewLiveDataReceived(liveDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
