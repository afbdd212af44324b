/*
 * Creates the UmaExoPlayer through PlayerModule.provideExoPlayer from five inputs: a
 * MediaSourceHelper, a DefaultBandwidthMeter, a UmaExoPlayerListener, a ComponentEventManager and
 * an ExoPlayerErrorCallback. It is the widest point of the player bindings shown. The bandwidth
 * meter, event manager and error callback types come from sibling PlayerModule factories, and the
 * error callback in turn needs a UmaProvider. One get can therefore cascade through the
 * NetworkModule chain down to the OkHttpClient. Every get reads all five providers in argument
 * order and calls the module again, with no caching here.
 */
package tech.galvatix.player.di;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.data.repository.ExoPlayerErrorCallback;
import tech.galvatix.player.common.data.repository.UmaExoPlayer;
import tech.galvatix.player.common.data.repository.UmaExoPlayerListener;
import tech.galvatix.player.common.domain.content.MediaSourceHelper;
import tech.galvatix.player.pub.component.ComponentEventManager;

public final class PlayerModule_ProvideExoPlayerFactory implements Factory<UmaExoPlayer> {
  private final PlayerModule module;

  private final Provider<MediaSourceHelper> mediaSourceHelperProvider;

  /**
   * PlayerModule_ProvideHttpDataSourceFactoryFactory takes the same meter type, and whether both
   * receive one instance depends on how that binding is scoped.
   */
  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  private final Provider<UmaExoPlayerListener> umaExoPlayerListenerProvider;

  private final Provider<ComponentEventManager> componentEventManagerProvider;

  /**
   * Resolving this provider requires a UmaProvider, so this is the input that reaches into the
   * network-side bindings.
   */
  private final Provider<ExoPlayerErrorCallback> exoPlayerErrorCallbackProvider;

  public PlayerModule_ProvideExoPlayerFactory(PlayerModule module,
      Provider<MediaSourceHelper> mediaSourceHelperProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      Provider<UmaExoPlayerListener> umaExoPlayerListenerProvider,
      Provider<ComponentEventManager> componentEventManagerProvider,
      Provider<ExoPlayerErrorCallback> exoPlayerErrorCallbackProvider) {
    this.module = module;
    this.mediaSourceHelperProvider = mediaSourceHelperProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.umaExoPlayerListenerProvider = umaExoPlayerListenerProvider;
    this.componentEventManagerProvider = componentEventManagerProvider;
    this.exoPlayerErrorCallbackProvider = exoPlayerErrorCallbackProvider;
  }

  @Override
  public UmaExoPlayer get() {
    return provideExoPlayer(module, mediaSourceHelperProvider.get(), bandwidthMeterProvider.get(), umaExoPlayerListenerProvider.get(), componentEventManagerProvider.get(), exoPlayerErrorCallbackProvider.get());
  }

  public static PlayerModule_ProvideExoPlayerFactory create(PlayerModule module,
      Provider<MediaSourceHelper> mediaSourceHelperProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      Provider<UmaExoPlayerListener> umaExoPlayerListenerProvider,
      Provider<ComponentEventManager> componentEventManagerProvider,
      Provider<ExoPlayerErrorCallback> exoPlayerErrorCallbackProvider) {
    return new PlayerModule_ProvideExoPlayerFactory(module, mediaSourceHelperProvider, bandwidthMeterProvider, umaExoPlayerListenerProvider, componentEventManagerProvider, exoPlayerErrorCallbackProvider);
  }

  public static UmaExoPlayer provideExoPlayer(PlayerModule instance,
      MediaSourceHelper mediaSourceHelper, DefaultBandwidthMeter bandwidthMeter,
      UmaExoPlayerListener listener, ComponentEventManager componentEventManager,
      ExoPlayerErrorCallback callback) {
    // Rejects a null player with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideExoPlayer(mediaSourceHelper, bandwidthMeter, listener, componentEventManager, callback), "Cannot return null from a non-@Nullable @Provides method");
  }
}
