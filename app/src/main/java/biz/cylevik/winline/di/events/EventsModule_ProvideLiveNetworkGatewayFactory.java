/*
 * Supplies the LiveNetworkGateway from EventsModule.provideLiveNetworkGateway, with no injected
 * dependencies, and turns a null result into a NullPointerException.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.live.LiveNetworkGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideLiveNetworkGatewayFactory
    implements Factory<LiveNetworkGateway> {
  private final EventsModule module;

  public EventsModule_ProvideLiveNetworkGatewayFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public LiveNetworkGateway get() {
    // The module method is called on each get(); this factory keeps no instance, so repeated calls
    // are not guaranteed to share one gateway.
    return Preconditions.checkNotNull(
        module.provideLiveNetworkGateway(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideLiveNetworkGatewayFactory create(EventsModule module) {
    return new EventsModule_ProvideLiveNetworkGatewayFactory(module);
  }

  /**
   * Static form of get() that takes the module instance as an argument instead of a field.
   */
  public static LiveNetworkGateway proxyProvideLiveNetworkGateway(EventsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLiveNetworkGateway(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
