/*
 * Produces the DefaultDataSourceFactory by handing a DefaultBandwidthMeter and a
 * DefaultHttpDataSource.Factory to PlayerModule.provideHttpDataSourceFactory. Both inputs are read
 * from their providers on every get, left to right, before the module is called. The result feeds
 * PlayerModule_ProvideContentParamsFactory, which also takes the HTTP factory type on its own.
 */
package tech.galvatix.player.di;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The name mentions HTTP but the bound type is DefaultDataSourceFactory, built from the bandwidth
 * meter and the DefaultHttpDataSource.Factory.
 */
public final class PlayerModule_ProvideHttpDataSourceFactoryFactory implements Factory<DefaultDataSourceFactory> {
  private final PlayerModule module;

  /**
   * This meter type is also an input to PlayerModule_ProvideExoPlayerFactory, so the data source
   * factory and the player see one meter only if this binding is scoped to a single instance.
   */
  private final Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider;

  private final Provider<DefaultHttpDataSource.Factory> defaultHttpDataSourceFactoryProvider;

  public PlayerModule_ProvideHttpDataSourceFactoryFactory(PlayerModule module,
      Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider,
      Provider<DefaultHttpDataSource.Factory> defaultHttpDataSourceFactoryProvider) {
    this.module = module;
    this.defaultBandwidthMeterProvider = defaultBandwidthMeterProvider;
    this.defaultHttpDataSourceFactoryProvider = defaultHttpDataSourceFactoryProvider;
  }

  @Override
  public DefaultDataSourceFactory get() {
    return provideHttpDataSourceFactory(module, defaultBandwidthMeterProvider.get(), defaultHttpDataSourceFactoryProvider.get());
  }

  public static PlayerModule_ProvideHttpDataSourceFactoryFactory create(PlayerModule module,
      Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider,
      Provider<DefaultHttpDataSource.Factory> defaultHttpDataSourceFactoryProvider) {
    return new PlayerModule_ProvideHttpDataSourceFactoryFactory(module, defaultBandwidthMeterProvider, defaultHttpDataSourceFactoryProvider);
  }

  public static DefaultDataSourceFactory provideHttpDataSourceFactory(PlayerModule instance,
      DefaultBandwidthMeter defaultBandwidthMeter,
      DefaultHttpDataSource.Factory defaultHttpDataSourceFactory) {
    // A null from the module throws a NullPointerException with this message before ContentParams
    // or any other consumer can receive it.
    return Preconditions.checkNotNull(instance.provideHttpDataSourceFactory(defaultBandwidthMeter, defaultHttpDataSourceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
