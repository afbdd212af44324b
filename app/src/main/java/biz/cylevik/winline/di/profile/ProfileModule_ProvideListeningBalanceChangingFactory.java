/*
 * Provides ListeningBalanceChanging by asking ProfileModule.provideListeningBalanceChanging to
 * build it from a ProfileDataSource resolved through a provider. The constructor and create only
 * keep references, so the graph can assemble this factory before any data source exists. A null
 * from the module is rejected with a NullPointerException on both the get and proxy paths.
 */
package biz.cylevik.winline.di.profile;

import biz.cylevik.winline.domain.profile.ListeningBalanceChanging;
import biz.cylevik.winline.domain.profile.ProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideListeningBalanceChangingFactory implements Factory<ListeningBalanceChanging> {
  private final ProfileModule module;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  public ProfileModule_ProvideListeningBalanceChangingFactory(ProfileModule module,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public ListeningBalanceChanging get() {
    // Nothing is cached, so two get calls yield whatever two module calls return, possibly two
    // separate objects.
    return Preconditions.checkNotNull(module.provideListeningBalanceChanging(profileDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_ProvideListeningBalanceChangingFactory create(ProfileModule module,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    return new ProfileModule_ProvideListeningBalanceChangingFactory(module, profileDataSourceProvider);
  }

  public static ListeningBalanceChanging proxyProvideListeningBalanceChanging(ProfileModule instance,
      ProfileDataSource profileDataSource) {
    return Preconditions.checkNotNull(instance.provideListeningBalanceChanging(profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
