/*
 * Produces GetLocalProfile by resolving an AuthDataSource and a ProfileDataSource from their
 * providers and passing both to ProfileModule.getLocalProfile. The constructor and create only
 * store references, and nothing is resolved until get runs. A null from the module becomes a
 * NullPointerException, so a caller gets either an object or an exception.
 */
package biz.cylevik.winline.di.profile;

import biz.cylevik.winline.domain.auth.AuthDataSource;
import biz.cylevik.winline.domain.profile.GetLocalProfile;
import biz.cylevik.winline.domain.profile.ProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_GetLocalProfileFactory implements Factory<GetLocalProfile> {
  private final ProfileModule module;

  private final Provider<AuthDataSource> authDataSourceProvider;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  public ProfileModule_GetLocalProfileFactory(ProfileModule module,
      Provider<AuthDataSource> authDataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.authDataSourceProvider = authDataSourceProvider;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public GetLocalProfile get() {
    // Java evaluates arguments left to right, so the auth source is fetched before the profile
    // source; neither is kept, and every get asks both providers and the module anew.
    return Preconditions.checkNotNull(module.getLocalProfile(authDataSourceProvider.get(), profileDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_GetLocalProfileFactory create(ProfileModule module,
      Provider<AuthDataSource> authDataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    return new ProfileModule_GetLocalProfileFactory(module, authDataSourceProvider, profileDataSourceProvider);
  }

  /**
   * Skips the providers for callers that already hold both data sources, keeping the same null
   * check.
   */
  public static GetLocalProfile proxyGetLocalProfile(ProfileModule instance,
      AuthDataSource authDataSource, ProfileDataSource profileDataSource) {
    return Preconditions.checkNotNull(instance.getLocalProfile(authDataSource, profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
