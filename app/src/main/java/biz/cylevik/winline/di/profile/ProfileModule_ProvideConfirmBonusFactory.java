/*
 * Wires ConfirmBonus into the graph by resolving a ProfileDataSource and passing it to
 * ProfileModule.provideConfirmBonus. Nothing is resolved at construction; the dependency is
 * fetched only when get runs.
 */
package biz.cylevik.winline.di.profile;

import biz.cylevik.winline.domain.profile.ConfirmBonus;
import biz.cylevik.winline.domain.profile.ProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideConfirmBonusFactory implements Factory<ConfirmBonus> {
  private final ProfileModule module;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  public ProfileModule_ProvideConfirmBonusFactory(ProfileModule module,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public ConfirmBonus get() {
    // A null return throws NullPointerException here instead of letting a null ConfirmBonus reach
    // an injection site; each get calls the module again.
    return Preconditions.checkNotNull(module.provideConfirmBonus(profileDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_ProvideConfirmBonusFactory create(ProfileModule module,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    return new ProfileModule_ProvideConfirmBonusFactory(module, profileDataSourceProvider);
  }

  /**
   * Same call and null check for callers that already hold a ProfileDataSource.
   */
  public static ConfirmBonus proxyProvideConfirmBonus(ProfileModule instance,
      ProfileDataSource profileDataSource) {
    return Preconditions.checkNotNull(instance.provideConfirmBonus(profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
