/*
 * Produces a MobileComponentController by resolving six providers and handing their values,
 * together with the MobileComponentModule, to the module's provide method. get() resolves the
 * providers on every call and keeps nothing, so any reuse of the result comes from the caller;
 * DaggerMobilePlayerComponent wraps this factory in DoubleCheck so that it runs once. A null
 * result from the module becomes a NullPointerException rather than being returned.
 */
package tech.galvatix.player.di;

import android.view.ViewGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.data.repository.UmaExoPlayer;
import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController;
import tech.galvatix.player.pub.component.ComponentEventManager;
import tech.galvatix.player.pub.component.MobileComponentController;
import tech.galvatix.player.pub.statistic.EventManager;
import tech.galvatix.player.statistic.StatisticHolder;

public final class MobileComponentModule_ProvideMobileComponentControllerFactory implements Factory<MobileComponentController> {
  private final MobileComponentModule module;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<UmaExoPlayer> umaExoPlayerProvider;

  private final Provider<ViewGroup> componentContainerProvider;

  private final Provider<StatisticHolder> statisticHolderProvider;

  /**
   * Typed as the concrete UmaPlayerController rather than the IPlayerController interface.
   */
  private final Provider<UmaPlayerController> playerControllerProvider;

  private final Provider<ComponentEventManager> componentEventManagerProvider;

  public MobileComponentModule_ProvideMobileComponentControllerFactory(MobileComponentModule module,
      Provider<EventManager> eventManagerProvider, Provider<UmaExoPlayer> umaExoPlayerProvider,
      Provider<ViewGroup> componentContainerProvider,
      Provider<StatisticHolder> statisticHolderProvider,
      Provider<UmaPlayerController> playerControllerProvider,
      Provider<ComponentEventManager> componentEventManagerProvider) {
    this.module = module;
    this.eventManagerProvider = eventManagerProvider;
    this.umaExoPlayerProvider = umaExoPlayerProvider;
    this.componentContainerProvider = componentContainerProvider;
    this.statisticHolderProvider = statisticHolderProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.componentEventManagerProvider = componentEventManagerProvider;
  }

  @Override
  public MobileComponentController get() {
    // All six get() calls are evaluated left to right in argument order before the module is
    // called, so any construction those dependencies need happens first.
    return provideMobileComponentController(module, eventManagerProvider.get(), umaExoPlayerProvider.get(), componentContainerProvider.get(), statisticHolderProvider.get(), playerControllerProvider.get(), componentEventManagerProvider.get());
  }

  /**
   * Static entry point used by the component's initialize(); it only stores the module and
   * providers and calls none of them.
   */
  public static MobileComponentModule_ProvideMobileComponentControllerFactory create(
      MobileComponentModule module, Provider<EventManager> eventManagerProvider,
      Provider<UmaExoPlayer> umaExoPlayerProvider,
      Provider<ViewGroup> componentContainerProvider,
      Provider<StatisticHolder> statisticHolderProvider,
      Provider<UmaPlayerController> playerControllerProvider,
      Provider<ComponentEventManager> componentEventManagerProvider) {
    return new MobileComponentModule_ProvideMobileComponentControllerFactory(module, eventManagerProvider, umaExoPlayerProvider, componentContainerProvider, statisticHolderProvider, playerControllerProvider, componentEventManagerProvider);
  }

  /**
   * Usable without a factory instance by a caller that already holds the six dependency values.
   */
  public static MobileComponentController provideMobileComponentController(
      MobileComponentModule instance, EventManager eventManager, UmaExoPlayer umaExoPlayer,
      ViewGroup componentContainer, StatisticHolder statisticHolder,
      UmaPlayerController playerController, ComponentEventManager componentEventManager) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideMobileComponentController(eventManager, umaExoPlayer, componentContainer, statisticHolder, playerController, componentEventManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
