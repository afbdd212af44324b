/*
 * Provides the android.os.Handler from PlayerModule.provideHandler and depends only on the module.
 * Each get asks the module again, so the module, not this class, decides which Looper the handler
 * uses and whether it is shared.
 */
package tech.galvatix.player.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideHandlerFactory implements Factory<Handler> {
  private final PlayerModule module;

  public PlayerModule_ProvideHandlerFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideHandler(module);
  }

  public static PlayerModule_ProvideHandlerFactory create(PlayerModule module) {
    return new PlayerModule_ProvideHandlerFactory(module);
  }

  public static Handler provideHandler(PlayerModule instance) {
    return Preconditions.checkNotNull(instance.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
