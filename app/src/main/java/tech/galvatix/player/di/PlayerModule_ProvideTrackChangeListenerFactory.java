/*
 * Builds a TrackChangeListener from an UmaExoPlayerListener and an UmaPlayerVisitorInput, the
 * types yielded by PlayerModule_ProvideUmaExoPlayerListenerFactory and
 * VisitorModule_ProvideVisitorInputFactory. get resolves the listener first, then the visitor
 * input, and passes both with the module to the static provideTrackChangeListener, which delegates
 * to PlayerModule and rejects null.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.data.repository.UmaExoPlayerListener;
import tech.galvatix.player.common.domain.content.TrackChangeListener;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorInput;

public final class PlayerModule_ProvideTrackChangeListenerFactory implements Factory<TrackChangeListener> {
  private final PlayerModule module;

  private final Provider<UmaExoPlayerListener> umaExoPlayerListenerProvider;

  private final Provider<UmaPlayerVisitorInput> visitorProvider;

  public PlayerModule_ProvideTrackChangeListenerFactory(PlayerModule module,
      Provider<UmaExoPlayerListener> umaExoPlayerListenerProvider,
      Provider<UmaPlayerVisitorInput> visitorProvider) {
    this.module = module;
    this.umaExoPlayerListenerProvider = umaExoPlayerListenerProvider;
    this.visitorProvider = visitorProvider;
  }

  @Override
  public TrackChangeListener get() {
    // Every call resolves both providers again; whether the same listener and visitor come back
    // each time depends on how those providers are bound, not on this class.
    return provideTrackChangeListener(module, umaExoPlayerListenerProvider.get(), visitorProvider.get());
  }

  public static PlayerModule_ProvideTrackChangeListenerFactory create(PlayerModule module,
      Provider<UmaExoPlayerListener> umaExoPlayerListenerProvider,
      Provider<UmaPlayerVisitorInput> visitorProvider) {
    return new PlayerModule_ProvideTrackChangeListenerFactory(module, umaExoPlayerListenerProvider, visitorProvider);
  }

  public static TrackChangeListener provideTrackChangeListener(PlayerModule instance,
      UmaExoPlayerListener umaExoPlayerListener, UmaPlayerVisitorInput visitor) {
    return Preconditions.checkNotNull(instance.provideTrackChangeListener(umaExoPlayerListener, visitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
