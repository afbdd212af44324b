/*
 * Assembles the ContentParams by passing a PlayerCallbackHandler, a TrackChangeListener, a
 * DefaultHttpDataSource.Factory and a DefaultDataSourceFactory to
 * PlayerModule.provideContentParams. The two data source factory types are the outputs of
 * PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory and
 * PlayerModule_ProvideHttpDataSourceFactoryFactory. The latter itself takes the HTTP factory type,
 * so one get here may request that type twice. Every get call reads all four providers in argument
 * order and calls the module again.
 */
package tech.galvatix.player.di;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.data.repository.PlayerCallbackHandler;
import tech.galvatix.player.common.domain.content.ContentParams;
import tech.galvatix.player.common.domain.content.TrackChangeListener;

public final class PlayerModule_ProvideContentParamsFactory implements Factory<ContentParams> {
  private final PlayerModule module;

  private final Provider<PlayerCallbackHandler> callbackHandlerProvider;

  private final Provider<TrackChangeListener> trackListenerProvider;

  /**
   * Feeds the plain HTTP source factory in directly, alongside the DefaultDataSourceFactory that
   * is built on top of the same type.
   */
  private final Provider<DefaultHttpDataSource.Factory> httpDataSourceFactoryProvider;

  private final Provider<DefaultDataSourceFactory> defaultDataSourceFactoryProvider;

  public PlayerModule_ProvideContentParamsFactory(PlayerModule module,
      Provider<PlayerCallbackHandler> callbackHandlerProvider,
      Provider<TrackChangeListener> trackListenerProvider,
      Provider<DefaultHttpDataSource.Factory> httpDataSourceFactoryProvider,
      Provider<DefaultDataSourceFactory> defaultDataSourceFactoryProvider) {
    this.module = module;
    this.callbackHandlerProvider = callbackHandlerProvider;
    this.trackListenerProvider = trackListenerProvider;
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    this.defaultDataSourceFactoryProvider = defaultDataSourceFactoryProvider;
  }

  @Override
  public ContentParams get() {
    // The argument order must match provideContentParams' parameter list: callback handler, track
    // listener, HTTP factory, then default factory.
    return provideContentParams(module, callbackHandlerProvider.get(), trackListenerProvider.get(), httpDataSourceFactoryProvider.get(), defaultDataSourceFactoryProvider.get());
  }

  public static PlayerModule_ProvideContentParamsFactory create(PlayerModule module,
      Provider<PlayerCallbackHandler> callbackHandlerProvider,
      Provider<TrackChangeListener> trackListenerProvider,
      Provider<DefaultHttpDataSource.Factory> httpDataSourceFactoryProvider,
      Provider<DefaultDataSourceFactory> defaultDataSourceFactoryProvider) {
    return new PlayerModule_ProvideContentParamsFactory(module, callbackHandlerProvider, trackListenerProvider, httpDataSourceFactoryProvider, defaultDataSourceFactoryProvider);
  }

  public static ContentParams provideContentParams(PlayerModule instance,
      PlayerCallbackHandler callbackHandler, TrackChangeListener trackListener,
      DefaultHttpDataSource.Factory httpSourceFactory,
      DefaultDataSourceFactory defaultDataSourceFactory) {
    // If the module returns null, this throws a NullPointerException with this message, so the
    // ContentParams handed out by get is never null.
    return Preconditions.checkNotNull(instance.provideContentParams(callbackHandler, trackListener, httpSourceFactory, defaultDataSourceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
