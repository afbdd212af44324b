/*
 * Supplies the EventManager from PlayerModule.provideEventManager and needs nothing but the
 * module. Each get call asks the module again, and a null return raises a NullPointerException
 * rather than reaching the injection site.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tech.galvatix.player.pub.statistic.EventManager;

public final class PlayerModule_ProvideEventManagerFactory implements Factory<EventManager> {
  private final PlayerModule module;

  public PlayerModule_ProvideEventManagerFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public EventManager get() {
    return provideEventManager(module);
  }

  public static PlayerModule_ProvideEventManagerFactory create(PlayerModule module) {
    return new PlayerModule_ProvideEventManagerFactory(module);
  }

  public static EventManager provideEventManager(PlayerModule instance) {
    return Preconditions.checkNotNull(instance.provideEventManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
