/*
 * Builds the UmaExoPlayerListener, the object with the most inputs among these factories: an
 * Android Handler, a PlayerCallbackHandler, the visitor input, the statistic EventManager,
 * ExoPlayer's DefaultBandwidthMeter, the ComponentEventManager and an ExoPlayerErrorCallback. The
 * seven dependencies are kept as providers and only resolved when get runs, then passed with the
 * module to the static provideUmaExoPlayerListener, which calls PlayerModule and rejects null. The
 * resulting listener type is in turn an input of PlayerModule_ProvideTrackChangeListenerFactory.
 */
package tech.galvatix.player.di;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.data.repository.ExoPlayerErrorCallback;
import tech.galvatix.player.common.data.repository.PlayerCallbackHandler;
import tech.galvatix.player.common.data.repository.UmaExoPlayerListener;
import tech.galvatix.player.pub.component.ComponentEventManager;
import tech.galvatix.player.pub.statistic.EventManager;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorInput;

public final class PlayerModule_ProvideUmaExoPlayerListenerFactory implements Factory<UmaExoPlayerListener> {
  private final PlayerModule module;

  /**
   * The Handler is android.os.Handler; which thread it is bound to is decided by whoever supplies
   * it, not here.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<PlayerCallbackHandler> callbackHandlerProvider;

  private final Provider<UmaPlayerVisitorInput> visitorProvider;

  private final Provider<EventManager> eventManagerProvider;

  /**
   * DefaultBandwidthMeter comes from ExoPlayer's upstream package and is passed through to the
   * module unchanged.
   */
  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  private final Provider<ComponentEventManager> componentEventManagerProvider;

  private final Provider<ExoPlayerErrorCallback> exoPlayerErrorCallbackProvider;

  /**
   * Assigns the module and seven providers without calling any of them, so building the factory
   * creates no listener and obtains no Handler.
   */
  public PlayerModule_ProvideUmaExoPlayerListenerFactory(PlayerModule module,
      Provider<Handler> handlerProvider,
      Provider<PlayerCallbackHandler> callbackHandlerProvider,
      Provider<UmaPlayerVisitorInput> visitorProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      Provider<ComponentEventManager> componentEventManagerProvider,
      Provider<ExoPlayerErrorCallback> exoPlayerErrorCallbackProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.callbackHandlerProvider = callbackHandlerProvider;
    this.visitorProvider = visitorProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.componentEventManagerProvider = componentEventManagerProvider;
    this.exoPlayerErrorCallbackProvider = exoPlayerErrorCallbackProvider;
  }

  @Override
  public UmaExoPlayerListener get() {
    // Java evaluates these arguments left to right, so the Handler is requested first and the
    // error callback last; a provider that throws stops the sequence before the module method
    // runs.
    return provideUmaExoPlayerListener(module, handlerProvider.get(), callbackHandlerProvider.get(), visitorProvider.get(), eventManagerProvider.get(), bandwidthMeterProvider.get(), componentEventManagerProvider.get(), exoPlayerErrorCallbackProvider.get());
  }

  public static PlayerModule_ProvideUmaExoPlayerListenerFactory create(PlayerModule module,
      Provider<Handler> handlerProvider,
      Provider<PlayerCallbackHandler> callbackHandlerProvider,
      Provider<UmaPlayerVisitorInput> visitorProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      Provider<ComponentEventManager> componentEventManagerProvider,
      Provider<ExoPlayerErrorCallback> exoPlayerErrorCallbackProvider) {
    return new PlayerModule_ProvideUmaExoPlayerListenerFactory(module, handlerProvider, callbackHandlerProvider, visitorProvider, eventManagerProvider, bandwidthMeterProvider, componentEventManagerProvider, exoPlayerErrorCallbackProvider);
  }

  public static UmaExoPlayerListener provideUmaExoPlayerListener(PlayerModule instance,
      Handler handler, PlayerCallbackHandler callbackHandler, UmaPlayerVisitorInput visitorInput,
      EventManager eventManager, DefaultBandwidthMeter defaultBandwidthMeter,
      ComponentEventManager componentEventManager, ExoPlayerErrorCallback exoPlayerErrorCallback) {
    // Position matters: the module method receives handler, callback handler, visitor input, event
    // manager, bandwidth meter, component event manager and error callback in exactly this order.
    return Preconditions.checkNotNull(instance.provideUmaExoPlayerListener(handler, callbackHandler, visitorInput, eventManager, defaultBandwidthMeter, componentEventManager, exoPlayerErrorCallback), "Cannot return null from a non-@Nullable @Provides method");
  }
}
