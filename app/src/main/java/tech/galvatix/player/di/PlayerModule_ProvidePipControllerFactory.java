/*
 * Produces an IPipController by handing a ComponentEventManager to
 * PlayerModule.providePipController. The event manager comes from a provider, so the controller is
 * tied to whatever instance that provider yields when get() runs.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.pub.component.ComponentEventManager;
import tech.galvatix.player.pub.view.IPipController;

public final class PlayerModule_ProvidePipControllerFactory implements Factory<IPipController> {
  private final PlayerModule module;

  /**
   * Queried lazily. Construction of this factory does not touch it, so the event manager may be
   * bound later in graph setup.
   */
  private final Provider<ComponentEventManager> componentEventManagerProvider;

  public PlayerModule_ProvidePipControllerFactory(
      PlayerModule module, Provider<ComponentEventManager> componentEventManagerProvider) {
    this.module = module;
    this.componentEventManagerProvider = componentEventManagerProvider;
  }

  @Override
  public IPipController get() {
    // Every get() fetches the event manager again and asks the module for a controller, with no
    // caching here.
    return providePipController(module, componentEventManagerProvider.get());
  }

  public static PlayerModule_ProvidePipControllerFactory create(
      PlayerModule module, Provider<ComponentEventManager> componentEventManagerProvider) {
    return new PlayerModule_ProvidePipControllerFactory(module, componentEventManagerProvider);
  }

  public static IPipController providePipController(
      PlayerModule instance, ComponentEventManager componentEventManager) {
    // A null controller from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePipController(componentEventManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
