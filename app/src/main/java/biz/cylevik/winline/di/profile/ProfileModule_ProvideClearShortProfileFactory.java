/*
 * Produces ClearShortProfile by taking a ProfileDataSource from its provider and handing it to
 * ProfileModule.provideClearShortProfile. Preconditions.checkNotNull turns a null result into a
 * NullPointerException carrying the fixed message, in both get and the static proxy.
 */
package biz.cylevik.winline.di.profile;

import biz.cylevik.winline.domain.profile.ClearShortProfile;
import biz.cylevik.winline.domain.profile.ProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideClearShortProfileFactory implements Factory<ClearShortProfile> {
  private final ProfileModule module;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  public ProfileModule_ProvideClearShortProfileFactory(ProfileModule module,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public ClearShortProfile get() {
    // The data source is resolved per call, so if its provider returns a new instance each time,
    // each ClearShortProfile is built on a different ProfileDataSource.
    return Preconditions.checkNotNull(module.provideClearShortProfile(profileDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_ProvideClearShortProfileFactory create(ProfileModule module,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    return new ProfileModule_ProvideClearShortProfileFactory(module, profileDataSourceProvider);
  }

  /**
   * Lets a caller pass a data source directly, bypassing the provider.
   */
  public static ClearShortProfile proxyProvideClearShortProfile(ProfileModule instance,
      ProfileDataSource profileDataSource) {
    return Preconditions.checkNotNull(instance.provideClearShortProfile(profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
