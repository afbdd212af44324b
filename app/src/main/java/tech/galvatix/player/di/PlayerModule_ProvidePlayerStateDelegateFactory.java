/*
 * Supplies a PlayerStateDelegate from PlayerModule with no inputs; it is one of the six values
 * PlayerModule_ProvidePlayerPresenterFactory feeds into the presenter.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tech.galvatix.player.common.presentation.presenter.PlayerStateDelegate;

public final class PlayerModule_ProvidePlayerStateDelegateFactory implements Factory<PlayerStateDelegate> {
  private final PlayerModule module;

  public PlayerModule_ProvidePlayerStateDelegateFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayerStateDelegate get() {
    return providePlayerStateDelegate(module);
  }

  public static PlayerModule_ProvidePlayerStateDelegateFactory create(PlayerModule module) {
    return new PlayerModule_ProvidePlayerStateDelegateFactory(module);
  }

  public static PlayerStateDelegate providePlayerStateDelegate(PlayerModule instance) {
    // Throws NullPointerException with the given message if providePlayerStateDelegate returns
    // null, instead of passing null on to the presenter.
    return Preconditions.checkNotNull(instance.providePlayerStateDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
