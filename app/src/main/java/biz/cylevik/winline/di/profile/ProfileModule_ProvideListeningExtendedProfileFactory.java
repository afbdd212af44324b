/*
 * Supplies ListeningExtendedProfile, imported from the usecases subpackage, by passing a
 * provider-resolved ProfileDataSource to ProfileModule.provideListeningExtendedProfile. get
 * resolves the dependency and calls the module on demand; proxyProvideListeningExtendedProfile
 * does the same for a caller holding the data source already.
 */
package biz.cylevik.winline.di.profile;

import biz.cylevik.winline.domain.profile.ProfileDataSource;
import biz.cylevik.winline.domain.profile.usecases.ListeningExtendedProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideListeningExtendedProfileFactory implements Factory<ListeningExtendedProfile> {
  private final ProfileModule module;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  public ProfileModule_ProvideListeningExtendedProfileFactory(ProfileModule module,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public ListeningExtendedProfile get() {
    // Preconditions.checkNotNull returns its argument unchanged when non-null and otherwise throws
    // NullPointerException with the message shown, so a null from the module fails at injection
    // time rather than where the object is first used.
    return Preconditions.checkNotNull(module.provideListeningExtendedProfile(profileDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_ProvideListeningExtendedProfileFactory create(ProfileModule module,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    return new ProfileModule_ProvideListeningExtendedProfileFactory(module, profileDataSourceProvider);
  }

  public static ListeningExtendedProfile proxyProvideListeningExtendedProfile(ProfileModule instance,
      ProfileDataSource profileDataSource) {
    return Preconditions.checkNotNull(instance.provideListeningExtendedProfile(profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
