/*
 * Supplies an IPlayerController by handing an UmaPlayerController, obtained from its provider, to
 * PlayerModule.provideIBaseUmaPlayer. The static create method builds the factory; get pulls the
 * controller and delegates to the static helper, which rejects a null result.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController;
import tech.galvatix.player.pub.view.IPlayerController;

public final class PlayerModule_ProvideIBaseUmaPlayerFactory implements Factory<IPlayerController> {
  private final PlayerModule module;

  private final Provider<UmaPlayerController> umaPlayerProvider;

  public PlayerModule_ProvideIBaseUmaPlayerFactory(PlayerModule module,
      Provider<UmaPlayerController> umaPlayerProvider) {
    this.module = module;
    this.umaPlayerProvider = umaPlayerProvider;
  }

  @Override
  public IPlayerController get() {
    return provideIBaseUmaPlayer(module, umaPlayerProvider.get());
  }

  public static PlayerModule_ProvideIBaseUmaPlayerFactory create(PlayerModule module,
      Provider<UmaPlayerController> umaPlayerProvider) {
    return new PlayerModule_ProvideIBaseUmaPlayerFactory(module, umaPlayerProvider);
  }

  public static IPlayerController provideIBaseUmaPlayer(PlayerModule instance,
      UmaPlayerController umaPlayer) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, so callers of get never receive null.
    return Preconditions.checkNotNull(instance.provideIBaseUmaPlayer(umaPlayer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
