/*
 * Supplies a LoyaltyDataSource, the type the level-up factory takes, by passing an Android Context
 * to LoyaltyModule.provideLoyaltyDataSource. get() fetches the Context from its provider at call
 * time, invokes the module and throws NullPointerException if the result is null. The proxy does
 * the same for a caller that already holds the module and the Context.
 */
package biz.cylevik.winline.di.loyalty;

import android.content.Context;

import biz.cylevik.winline.domain.loyalty.LoyaltyDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyModule_ProvideLoyaltyDataSourceFactory
    implements Factory<LoyaltyDataSource> {
  private final LoyaltyModule module;

  /**
   * Read only inside get(), so building the factory never touches the Context.
   */
  private final Provider<Context> contextProvider;

  public LoyaltyModule_ProvideLoyaltyDataSourceFactory(
      LoyaltyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoyaltyDataSource get() {
    return Preconditions.checkNotNull(
        module.provideLoyaltyDataSource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoyaltyModule_ProvideLoyaltyDataSourceFactory create(
      LoyaltyModule module, Provider<Context> contextProvider) {
    return new LoyaltyModule_ProvideLoyaltyDataSourceFactory(module, contextProvider);
  }

  /** Proxies {@link LoyaltyModule#provideLoyaltyDataSource(Context)}. */
  public static LoyaltyDataSource proxyProvideLoyaltyDataSource(
      LoyaltyModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideLoyaltyDataSource(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
