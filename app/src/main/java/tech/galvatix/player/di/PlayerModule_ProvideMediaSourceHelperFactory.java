/*
 * Builds a MediaSourceHelper from a ContentParams and an UmaErrorHandlingPolicy, the latter being
 * the type PlayerModule_ProvideUmaErrorHandlingPolicyFactory yields. get resolves both
 * dependencies through their providers and passes them, with the held module, to the static
 * provideMediaSourceHelper, which calls the module method and checks the result for null. create
 * is a plain alternative to the constructor.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.domain.UmaErrorHandlingPolicy;
import tech.galvatix.player.common.domain.content.ContentParams;
import tech.galvatix.player.common.domain.content.MediaSourceHelper;

public final class PlayerModule_ProvideMediaSourceHelperFactory implements Factory<MediaSourceHelper> {
  private final PlayerModule module;

  private final Provider<ContentParams> contentParamsProvider;

  private final Provider<UmaErrorHandlingPolicy> umaErrorHandlingPolicyProvider;

  public PlayerModule_ProvideMediaSourceHelperFactory(PlayerModule module,
      Provider<ContentParams> contentParamsProvider,
      Provider<UmaErrorHandlingPolicy> umaErrorHandlingPolicyProvider) {
    this.module = module;
    this.contentParamsProvider = contentParamsProvider;
    this.umaErrorHandlingPolicyProvider = umaErrorHandlingPolicyProvider;
  }

  @Override
  public MediaSourceHelper get() {
    // Java evaluates these arguments left to right, so the content parameters are requested before
    // the error policy; each get call asks both providers again rather than reusing earlier
    // results.
    return provideMediaSourceHelper(module, contentParamsProvider.get(), umaErrorHandlingPolicyProvider.get());
  }

  public static PlayerModule_ProvideMediaSourceHelperFactory create(PlayerModule module,
      Provider<ContentParams> contentParamsProvider,
      Provider<UmaErrorHandlingPolicy> umaErrorHandlingPolicyProvider) {
    return new PlayerModule_ProvideMediaSourceHelperFactory(module, contentParamsProvider, umaErrorHandlingPolicyProvider);
  }

  public static MediaSourceHelper provideMediaSourceHelper(PlayerModule instance,
      ContentParams contentParams, UmaErrorHandlingPolicy errorHandlingPolicy) {
    return Preconditions.checkNotNull(instance.provideMediaSourceHelper(contentParams, errorHandlingPolicy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
