/*
 * Gives the graph a DeclineBonus built by ProfileModule.provideDeclineBonus from a
 * ProfileDataSource obtained through its provider. Both the instance get and the static proxy
 * throw a NullPointerException when the module returns null.
 */
package biz.cylevik.winline.di.profile;

import biz.cylevik.winline.domain.profile.DeclineBonus;
import biz.cylevik.winline.domain.profile.ProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideDeclineBonusFactory implements Factory<DeclineBonus> {
  private final ProfileModule module;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  public ProfileModule_ProvideDeclineBonusFactory(ProfileModule module,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public DeclineBonus get() {
    // Resolving the data source inside get, not in the constructor, defers any cost or failure of
    // building it until a DeclineBonus is actually requested.
    return Preconditions.checkNotNull(module.provideDeclineBonus(profileDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_ProvideDeclineBonusFactory create(ProfileModule module,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    return new ProfileModule_ProvideDeclineBonusFactory(module, profileDataSourceProvider);
  }

  public static DeclineBonus proxyProvideDeclineBonus(ProfileModule instance,
      ProfileDataSource profileDataSource) {
    return Preconditions.checkNotNull(instance.provideDeclineBonus(profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
