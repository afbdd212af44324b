/*
 * Supplies the UmaPlayerController by passing a PlayerPresenterInput to
 * PlayerModule.provideUmaPlayer. The controller type it yields is the input of both the
 * IPlayerController factory and the fragment lifecycle listener factory, so it sits in the middle
 * of the player chain: presenter, then controller, then those consumers.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.presentation.presenter.PlayerPresenterInput;
import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController;

public final class PlayerModule_ProvideUmaPlayerFactory implements Factory<UmaPlayerController> {
  private final PlayerModule module;

  private final Provider<PlayerPresenterInput> playerPresenterInputProvider;

  public PlayerModule_ProvideUmaPlayerFactory(PlayerModule module,
      Provider<PlayerPresenterInput> playerPresenterInputProvider) {
    this.module = module;
    this.playerPresenterInputProvider = playerPresenterInputProvider;
  }

  @Override
  public UmaPlayerController get() {
    return provideUmaPlayer(module, playerPresenterInputProvider.get());
  }

  public static PlayerModule_ProvideUmaPlayerFactory create(PlayerModule module,
      Provider<PlayerPresenterInput> playerPresenterInputProvider) {
    return new PlayerModule_ProvideUmaPlayerFactory(module, playerPresenterInputProvider);
  }

  public static UmaPlayerController provideUmaPlayer(PlayerModule instance,
      PlayerPresenterInput playerPresenterInput) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUmaPlayer(playerPresenterInput), "Cannot return null from a non-@Nullable @Provides method");
  }
}
