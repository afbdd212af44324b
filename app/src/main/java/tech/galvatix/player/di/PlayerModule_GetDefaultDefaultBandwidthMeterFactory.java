/*
 * Hands out the DefaultBandwidthMeter from PlayerModule.getDefaultDefaultBandwidthMeter and needs
 * nothing beyond the module itself. Both PlayerModule_ProvideExoPlayerFactory and
 * PlayerModule_ProvideHttpDataSourceFactoryFactory take this meter type. Each get here calls the
 * module again, so any sharing between those two depends on the module or on the component's
 * scoping.
 */
package tech.galvatix.player.di;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_GetDefaultDefaultBandwidthMeterFactory implements Factory<DefaultBandwidthMeter> {
  private final PlayerModule module;

  public PlayerModule_GetDefaultDefaultBandwidthMeterFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public DefaultBandwidthMeter get() {
    return getDefaultDefaultBandwidthMeter(module);
  }

  public static PlayerModule_GetDefaultDefaultBandwidthMeterFactory create(PlayerModule module) {
    return new PlayerModule_GetDefaultDefaultBandwidthMeterFactory(module);
  }

  public static DefaultBandwidthMeter getDefaultDefaultBandwidthMeter(PlayerModule instance) {
    return Preconditions.checkNotNull(instance.getDefaultDefaultBandwidthMeter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
