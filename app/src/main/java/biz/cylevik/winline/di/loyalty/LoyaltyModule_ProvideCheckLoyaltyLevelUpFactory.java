/*
 * Supplies CheckIsLoyaltyLevelUp by giving both a ProfileDataSource and a LoyaltyDataSource to
 * LoyaltyModule.provideCheckLoyaltyLevelUp. get() resolves each dependency from its own provider,
 * calls the module and throws NullPointerException if the module returns null. The proxy accepts
 * the two data sources ready-made. No result is kept, so every get() repeats both lookups and the
 * module call.
 */
package biz.cylevik.winline.di.loyalty;

import biz.cylevik.winline.domain.loyalty.CheckIsLoyaltyLevelUp;
import biz.cylevik.winline.domain.loyalty.LoyaltyDataSource;
import biz.cylevik.winline.domain.profile.ProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyModule_ProvideCheckLoyaltyLevelUpFactory
    implements Factory<CheckIsLoyaltyLevelUp> {
  private final LoyaltyModule module;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  /**
   * The constructor, create and proxy all take the profile source first and the loyalty source
   * second, matching the module method's parameter order.
   */
  private final Provider<LoyaltyDataSource> loyaltyDataSourceProvider;

  public LoyaltyModule_ProvideCheckLoyaltyLevelUpFactory(
      LoyaltyModule module,
      Provider<ProfileDataSource> profileDataSourceProvider,
      Provider<LoyaltyDataSource> loyaltyDataSourceProvider) {
    this.module = module;
    this.profileDataSourceProvider = profileDataSourceProvider;
    this.loyaltyDataSourceProvider = loyaltyDataSourceProvider;
  }

  @Override
  public CheckIsLoyaltyLevelUp get() {
    // Java evaluates arguments left to right, so the profile provider is queried before the
    // loyalty provider; if the first throws, the second is never asked.
    return Preconditions.checkNotNull(
        module.provideCheckLoyaltyLevelUp(
            profileDataSourceProvider.get(), loyaltyDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoyaltyModule_ProvideCheckLoyaltyLevelUpFactory create(
      LoyaltyModule module,
      Provider<ProfileDataSource> profileDataSourceProvider,
      Provider<LoyaltyDataSource> loyaltyDataSourceProvider) {
    return new LoyaltyModule_ProvideCheckLoyaltyLevelUpFactory(
        module, profileDataSourceProvider, loyaltyDataSourceProvider);
  }

  /**
   * Proxies {@link LoyaltyModule#provideCheckLoyaltyLevelUp(ProfileDataSource,
   * LoyaltyDataSource)}.
   */
  public static CheckIsLoyaltyLevelUp proxyProvideCheckLoyaltyLevelUp(
      LoyaltyModule instance,
      ProfileDataSource profileDataSource,
      LoyaltyDataSource loyaltyDataSource) {
    return Preconditions.checkNotNull(
        instance.provideCheckLoyaltyLevelUp(profileDataSource, loyaltyDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
