/*
 * Returns the ComponentEventManager made by PlayerModule.provideComponentEventManager, with no
 * inputs besides the module. PipModule_ProvidePipControllerFactory and
 * PlayerModule_ProvideExoPlayerFactory both request this type. Every get call invokes the module
 * anew, and a null result is rejected with a NullPointerException.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tech.galvatix.player.pub.component.ComponentEventManager;

public final class PlayerModule_ProvideComponentEventManagerFactory implements Factory<ComponentEventManager> {
  private final PlayerModule module;

  public PlayerModule_ProvideComponentEventManagerFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public ComponentEventManager get() {
    return provideComponentEventManager(module);
  }

  public static PlayerModule_ProvideComponentEventManagerFactory create(PlayerModule module) {
    return new PlayerModule_ProvideComponentEventManagerFactory(module);
  }

  public static ComponentEventManager provideComponentEventManager(PlayerModule instance) {
    return Preconditions.checkNotNull(instance.provideComponentEventManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
