/*
 * Lets PipPlaybackService receive its IPlayerController after construction: injectMembers takes
 * one controller from the stored provider and passes it to the service's setter through a static
 * helper.
 */
package tech.galvatix.player.common.presentation.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import tech.galvatix.player.pub.view.IPlayerController;

public final class PipPlaybackService_MembersInjector implements MembersInjector<PipPlaybackService> {
  private final Provider<IPlayerController> playerControllerProvider;

  public PipPlaybackService_MembersInjector(
      Provider<IPlayerController> playerControllerProvider) {
    this.playerControllerProvider = playerControllerProvider;
  }

  public static MembersInjector<PipPlaybackService> create(
      Provider<IPlayerController> playerControllerProvider) {
    return new PipPlaybackService_MembersInjector(playerControllerProvider);
  }

  @Override
  public void injectMembers(PipPlaybackService instance) {
    injectSetPlayerController(instance, playerControllerProvider.get());
  }

  /**
   * DaggerMobilePlayerComponent calls this static helper directly with its shared controller,
   * bypassing injectMembers and the provider field.
   */
  public static void injectSetPlayerController(PipPlaybackService instance,
      IPlayerController playerController) {
    instance.setPlayerController(playerController);
  }
}
