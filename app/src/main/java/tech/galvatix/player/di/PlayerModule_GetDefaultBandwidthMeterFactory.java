/*
 * Supplies a BandwidthMeter by handing the Context, taken from its provider when get() runs, to
 * PlayerModule.getDefaultBandwidthMeter. The static create() builds the factory, and the static
 * getDefaultBandwidthMeter() calls the module method directly, with no factory instance needed.
 */
package tech.galvatix.player.di;

import android.content.Context;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_GetDefaultBandwidthMeterFactory implements Factory<BandwidthMeter> {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  public PlayerModule_GetDefaultBandwidthMeterFactory(
      PlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BandwidthMeter get() {
    // Nothing is cached here, so every get() asks the provider for a Context and calls the module
    // method again.
    return getDefaultBandwidthMeter(module, contextProvider.get());
  }

  public static PlayerModule_GetDefaultBandwidthMeterFactory create(
      PlayerModule module, Provider<Context> contextProvider) {
    return new PlayerModule_GetDefaultBandwidthMeterFactory(module, contextProvider);
  }

  public static BandwidthMeter getDefaultBandwidthMeter(PlayerModule instance, Context context) {
    // If the module returns null, a NullPointerException with this message is thrown instead of a
    // null meter reaching the injection site.
    return Preconditions.checkNotNull(instance.getDefaultBandwidthMeter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
