/*
 * Supplies the UmaErrorHandlingPolicy that PlayerModule creates without inputs;
 * PlayerModule_ProvideMediaSourceHelperFactory takes this type as its second dependency.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tech.galvatix.player.common.domain.UmaErrorHandlingPolicy;

public final class PlayerModule_ProvideUmaErrorHandlingPolicyFactory implements Factory<UmaErrorHandlingPolicy> {
  private final PlayerModule module;

  public PlayerModule_ProvideUmaErrorHandlingPolicyFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public UmaErrorHandlingPolicy get() {
    return provideUmaErrorHandlingPolicy(module);
  }

  public static PlayerModule_ProvideUmaErrorHandlingPolicyFactory create(PlayerModule module) {
    return new PlayerModule_ProvideUmaErrorHandlingPolicyFactory(module);
  }

  public static UmaErrorHandlingPolicy provideUmaErrorHandlingPolicy(PlayerModule instance) {
    // A null from provideUmaErrorHandlingPolicy triggers a NullPointerException with this message,
    // so the media source helper never receives a null policy through this path.
    return Preconditions.checkNotNull(instance.provideUmaErrorHandlingPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
