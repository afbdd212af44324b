/*
 * Supplies a ManageNeedMoreLiveLinesCommand to the Dagger graph by passing a LiveNetworkGateway to
 * EventsModule.provideManageNeedMoreLiveLinesCommand. Building the factory only stores the module
 * and the Provider, so the gateway is resolved only when get() runs. If the module method returns
 * null, Preconditions.checkNotNull throws a NullPointerException with the fixed message.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.live.LiveNetworkGateway;
import biz.cylevik.winline.domain.events.live.usecases.ManageNeedMoreLiveLinesCommand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideManageNeedMoreLiveLinesCommandFactory implements Factory<ManageNeedMoreLiveLinesCommand> {
  private final EventsModule module;

  /**
   * This Provider is asked for a gateway on every get() call; whether it hands back a shared
   * gateway depends on how that binding is scoped.
   */
  private final Provider<LiveNetworkGateway> liveNetworkGatewayProvider;

  public EventsModule_ProvideManageNeedMoreLiveLinesCommandFactory(EventsModule module,
      Provider<LiveNetworkGateway> liveNetworkGatewayProvider) {
    this.module = module;
    this.liveNetworkGatewayProvider = liveNetworkGatewayProvider;
  }

  @Override
  public ManageNeedMoreLiveLinesCommand get() {
    return Preconditions.checkNotNull(module.provideManageNeedMoreLiveLinesCommand(liveNetworkGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideManageNeedMoreLiveLinesCommandFactory create(EventsModule module,
      Provider<LiveNetworkGateway> liveNetworkGatewayProvider) {
    return new EventsModule_ProvideManageNeedMoreLiveLinesCommandFactory(module, liveNetworkGatewayProvider);
  }

  /**
   * Static path for callers that already hold a gateway rather than a Provider; it applies the
   * same null check as get().
   */
  public static ManageNeedMoreLiveLinesCommand proxyProvideManageNeedMoreLiveLinesCommand(EventsModule instance,
      LiveNetworkGateway liveNetworkGateway) {
    return Preconditions.checkNotNull(instance.provideManageNeedMoreLiveLinesCommand(liveNetworkGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
