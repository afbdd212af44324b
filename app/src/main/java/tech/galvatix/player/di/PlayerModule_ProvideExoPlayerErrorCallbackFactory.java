/*
 * Builds the ExoPlayerErrorCallback by giving PlayerModule.provideExoPlayerErrorCallback the
 * UmaProvider from its provider. This ties the callback to the UmaProvider type produced by
 * NetworkModule_ProvideProviderFactory. The callback type is in turn an input to
 * PlayerModule_ProvideExoPlayerFactory. Each get resolves the UmaProvider again before calling the
 * module.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.data.repository.ExoPlayerErrorCallback;
import tech.galvatix.player.uma.UmaProvider;

public final class PlayerModule_ProvideExoPlayerErrorCallbackFactory implements Factory<ExoPlayerErrorCallback> {
  private final PlayerModule module;

  /**
   * This is a Provider of UmaProvider, not a UmaProvider itself, and get is called on it each
   * time.
   */
  private final Provider<UmaProvider> umaProvider;

  public PlayerModule_ProvideExoPlayerErrorCallbackFactory(PlayerModule module,
      Provider<UmaProvider> umaProvider) {
    this.module = module;
    this.umaProvider = umaProvider;
  }

  @Override
  public ExoPlayerErrorCallback get() {
    return provideExoPlayerErrorCallback(module, umaProvider.get());
  }

  public static PlayerModule_ProvideExoPlayerErrorCallbackFactory create(PlayerModule module,
      Provider<UmaProvider> umaProvider) {
    return new PlayerModule_ProvideExoPlayerErrorCallbackFactory(module, umaProvider);
  }

  public static ExoPlayerErrorCallback provideExoPlayerErrorCallback(PlayerModule instance,
      UmaProvider umaProvider) {
    return Preconditions.checkNotNull(instance.provideExoPlayerErrorCallback(umaProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
