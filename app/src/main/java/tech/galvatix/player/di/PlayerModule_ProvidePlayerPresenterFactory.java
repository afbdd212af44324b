/*
 * Assembles the PlayerPresenterInput from six collaborators: the UMA provider, the statistic and
 * component event managers, the player visitor, a PlayerStateDelegate and the UmaExoPlayer. Each
 * collaborator sits behind its own Provider, so none is resolved until get runs. get resolves all
 * six, then hands them with the module to the static providePlayerPresenter, which forwards to
 * PlayerModule and refuses a null result. The presenter type it returns is what
 * PlayerModule_ProvideUmaPlayerFactory consumes to build the UmaPlayerController.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.data.repository.UmaExoPlayer;
import tech.galvatix.player.common.presentation.presenter.PlayerPresenterInput;
import tech.galvatix.player.common.presentation.presenter.PlayerStateDelegate;
import tech.galvatix.player.pub.component.ComponentEventManager;
import tech.galvatix.player.pub.statistic.EventManager;
import tech.galvatix.player.uma.UmaProvider;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor;

public final class PlayerModule_ProvidePlayerPresenterFactory implements Factory<PlayerPresenterInput> {
  private final PlayerModule module;

  private final Provider<UmaProvider> umaProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<ComponentEventManager> componentEventManagerProvider;

  private final Provider<UmaPlayerVisitor> visitorProvider;

  private final Provider<PlayerStateDelegate> playerStateDelegateProvider;

  private final Provider<UmaExoPlayer> umaExoPlayerProvider;

  /**
   * Only stores the module and providers; nothing is resolved here, so constructing the factory
   * builds no presenter and asks no provider for anything.
   */
  public PlayerModule_ProvidePlayerPresenterFactory(PlayerModule module,
      Provider<UmaProvider> umaProvider, Provider<EventManager> eventManagerProvider,
      Provider<ComponentEventManager> componentEventManagerProvider,
      Provider<UmaPlayerVisitor> visitorProvider,
      Provider<PlayerStateDelegate> playerStateDelegateProvider,
      Provider<UmaExoPlayer> umaExoPlayerProvider) {
    this.module = module;
    this.umaProvider = umaProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.componentEventManagerProvider = componentEventManagerProvider;
    this.visitorProvider = visitorProvider;
    this.playerStateDelegateProvider = playerStateDelegateProvider;
    this.umaExoPlayerProvider = umaExoPlayerProvider;
  }

  @Override
  public PlayerPresenterInput get() {
    // Providers are called in parameter order, from umaProvider through umaExoPlayerProvider,
    // because Java evaluates arguments left to right; if one of them throws, the later ones are
    // never asked and the module method is not reached.
    return providePlayerPresenter(module, umaProvider.get(), eventManagerProvider.get(), componentEventManagerProvider.get(), visitorProvider.get(), playerStateDelegateProvider.get(), umaExoPlayerProvider.get());
  }

  public static PlayerModule_ProvidePlayerPresenterFactory create(PlayerModule module,
      Provider<UmaProvider> umaProvider, Provider<EventManager> eventManagerProvider,
      Provider<ComponentEventManager> componentEventManagerProvider,
      Provider<UmaPlayerVisitor> visitorProvider,
      Provider<PlayerStateDelegate> playerStateDelegateProvider,
      Provider<UmaExoPlayer> umaExoPlayerProvider) {
    return new PlayerModule_ProvidePlayerPresenterFactory(module, umaProvider, eventManagerProvider, componentEventManagerProvider, visitorProvider, playerStateDelegateProvider, umaExoPlayerProvider);
  }

  public static PlayerPresenterInput providePlayerPresenter(PlayerModule instance,
      UmaProvider umaProvider, EventManager eventManager,
      ComponentEventManager componentEventManager, UmaPlayerVisitor visitor,
      PlayerStateDelegate playerStateDelegate, UmaExoPlayer umaExoPlayer) {
    // The static form lets a caller that already holds the six objects build a presenter without a
    // factory instance; it still applies the same null check as get.
    return Preconditions.checkNotNull(instance.providePlayerPresenter(umaProvider, eventManager, componentEventManager, visitor, playerStateDelegate, umaExoPlayer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
