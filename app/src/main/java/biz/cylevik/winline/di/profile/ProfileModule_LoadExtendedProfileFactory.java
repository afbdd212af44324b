/*
 * Produces LoadExtendedProfile from ProfileModule.loadExtendedProfile, feeding it an
 * AuthDataSource and a ProfileDataSource taken from their providers. Injection goes through create
 * and get, while proxyLoadExtendedProfile serves callers that have both sources in hand; both
 * routes reject a null result with a NullPointerException.
 */
package biz.cylevik.winline.di.profile;

import biz.cylevik.winline.domain.auth.AuthDataSource;
import biz.cylevik.winline.domain.profile.LoadExtendedProfile;
import biz.cylevik.winline.domain.profile.ProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_LoadExtendedProfileFactory implements Factory<LoadExtendedProfile> {
  private final ProfileModule module;

  private final Provider<AuthDataSource> authDataSourceProvider;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  /**
   * Only stores the three references; a failure in either provider surfaces later, on get, not
   * here.
   */
  public ProfileModule_LoadExtendedProfileFactory(ProfileModule module,
      Provider<AuthDataSource> authDataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.authDataSourceProvider = authDataSourceProvider;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public LoadExtendedProfile get() {
    // The two providers are called in argument order, auth first, and the module is invoked again
    // on every get since nothing is cached.
    return Preconditions.checkNotNull(module.loadExtendedProfile(authDataSourceProvider.get(), profileDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_LoadExtendedProfileFactory create(ProfileModule module,
      Provider<AuthDataSource> authDataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    return new ProfileModule_LoadExtendedProfileFactory(module, authDataSourceProvider, profileDataSourceProvider);
  }

  public static LoadExtendedProfile proxyLoadExtendedProfile(ProfileModule instance,
      AuthDataSource authDataSource, ProfileDataSource profileDataSource) {
    return Preconditions.checkNotNull(instance.loadExtendedProfile(authDataSource, profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
