/*
 * Builds an UmaFragmentLifecycleListener from the ComponentEventManager and the
 * UmaPlayerController, the latter being the type PlayerModule_ProvideUmaPlayerFactory yields. get
 * asks each provider once per call, event manager first, and passes both with the module to the
 * static provideUmaFragmentLifecycleListener, which forwards to PlayerModule and rejects a null
 * result.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.presentation.receiver.UmaFragmentLifecycleListener;
import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController;
import tech.galvatix.player.pub.component.ComponentEventManager;

public final class PlayerModule_ProvideUmaFragmentLifecycleListenerFactory implements Factory<UmaFragmentLifecycleListener> {
  private final PlayerModule module;

  private final Provider<ComponentEventManager> componentEventManagerProvider;

  private final Provider<UmaPlayerController> playerControllerProvider;

  public PlayerModule_ProvideUmaFragmentLifecycleListenerFactory(PlayerModule module,
      Provider<ComponentEventManager> componentEventManagerProvider,
      Provider<UmaPlayerController> playerControllerProvider) {
    this.module = module;
    this.componentEventManagerProvider = componentEventManagerProvider;
    this.playerControllerProvider = playerControllerProvider;
  }

  @Override
  public UmaFragmentLifecycleListener get() {
    // If the controller comes from PlayerModule_ProvideUmaPlayerFactory, resolving it here also
    // resolves a PlayerPresenterInput and, through that, the presenter's six inputs.
    return provideUmaFragmentLifecycleListener(module, componentEventManagerProvider.get(), playerControllerProvider.get());
  }

  public static PlayerModule_ProvideUmaFragmentLifecycleListenerFactory create(PlayerModule module,
      Provider<ComponentEventManager> componentEventManagerProvider,
      Provider<UmaPlayerController> playerControllerProvider) {
    return new PlayerModule_ProvideUmaFragmentLifecycleListenerFactory(module, componentEventManagerProvider, playerControllerProvider);
  }

  public static UmaFragmentLifecycleListener provideUmaFragmentLifecycleListener(
      PlayerModule instance, ComponentEventManager componentEventManager,
      UmaPlayerController playerController) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideUmaFragmentLifecycleListener(componentEventManager, playerController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
