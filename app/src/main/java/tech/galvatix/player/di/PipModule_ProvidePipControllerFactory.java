/*
 * Supplies the IPipController that PipModule.providePipController builds around a
 * ComponentEventManager. The event manager is read from its provider on each get call. It is the
 * same type PlayerModule_ProvideComponentEventManagerFactory produces, so whether this controller
 * and other consumers share one manager depends on how that binding is scoped. The module method
 * is called once per get, and a null result is rejected.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.pub.component.ComponentEventManager;
import tech.galvatix.player.pub.view.IPipController;

public final class PipModule_ProvidePipControllerFactory implements Factory<IPipController> {
  private final PipModule module;

  private final Provider<ComponentEventManager> componentEventManagerProvider;

  public PipModule_ProvidePipControllerFactory(PipModule module,
      Provider<ComponentEventManager> componentEventManagerProvider) {
    this.module = module;
    this.componentEventManagerProvider = componentEventManagerProvider;
  }

  @Override
  public IPipController get() {
    return providePipController(module, componentEventManagerProvider.get());
  }

  public static PipModule_ProvidePipControllerFactory create(PipModule module,
      Provider<ComponentEventManager> componentEventManagerProvider) {
    return new PipModule_ProvidePipControllerFactory(module, componentEventManagerProvider);
  }

  public static IPipController providePipController(PipModule instance,
      ComponentEventManager componentEventManager) {
    return Preconditions.checkNotNull(instance.providePipController(componentEventManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
