/*
 * Supplies a PlayerCallbackHandler straight from PlayerModule, with no other dependencies; get and
 * the static helper both end in the module's providePlayerCallbackHandler.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tech.galvatix.player.common.data.repository.PlayerCallbackHandler;

public final class PlayerModule_ProvidePlayerCallbackHandlerFactory implements Factory<PlayerCallbackHandler> {
  private final PlayerModule module;

  public PlayerModule_ProvidePlayerCallbackHandlerFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayerCallbackHandler get() {
    return providePlayerCallbackHandler(module);
  }

  public static PlayerModule_ProvidePlayerCallbackHandlerFactory create(PlayerModule module) {
    return new PlayerModule_ProvidePlayerCallbackHandlerFactory(module);
  }

  public static PlayerCallbackHandler providePlayerCallbackHandler(PlayerModule instance) {
    // A null from the module method becomes a NullPointerException here rather than a null handed
    // to whatever consumes the handler.
    return Preconditions.checkNotNull(instance.providePlayerCallbackHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
