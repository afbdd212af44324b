/*
 * Exposes the Context held by PlayerModule as an injectable Context, which the other factories
 * here read through their Provider<Context> fields.
 */
package tech.galvatix.player.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideContextFactory implements Factory<Context> {
  private final PlayerModule module;

  public PlayerModule_ProvideContextFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static PlayerModule_ProvideContextFactory create(PlayerModule module) {
    return new PlayerModule_ProvideContextFactory(module);
  }

  public static Context provideContext(PlayerModule instance) {
    // A null Context from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
