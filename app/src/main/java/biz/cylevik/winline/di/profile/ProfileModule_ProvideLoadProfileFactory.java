/*
 * Produces a LoadBalance through ProfileModule.provideLoadProfile, which takes a ProfileDataSource
 * resolved from its provider. Injection uses create and get; proxyProvideLoadProfile serves
 * callers that already hold the module and the data source. Both paths throw NullPointerException
 * with the fixed message if the module returns null.
 */
package biz.cylevik.winline.di.profile;

import biz.cylevik.winline.domain.profile.LoadBalance;
import biz.cylevik.winline.domain.profile.ProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideLoadProfileFactory implements Factory<LoadBalance> {
    private final ProfileModule module;

    private final Provider<ProfileDataSource> profileDataSourceProvider;

    public ProfileModule_ProvideLoadProfileFactory(ProfileModule module,
                                                   Provider<ProfileDataSource> profileDataSourceProvider) {
        this.module = module;
        this.profileDataSourceProvider = profileDataSourceProvider;
    }

    @Override
    public LoadBalance get() {
        // The data source and the LoadBalance are obtained afresh on every get, since this factory
        // stores neither; any sharing comes from the provider or the module.
        return Preconditions.checkNotNull(module.provideLoadProfile(profileDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProfileModule_ProvideLoadProfileFactory create(ProfileModule module,
                                                                 Provider<ProfileDataSource> profileDataSourceProvider) {
        return new ProfileModule_ProvideLoadProfileFactory(module, profileDataSourceProvider);
    }

    public static LoadBalance proxyProvideLoadProfile(ProfileModule instance,
                                                                 ProfileDataSource profileDataSource) {
        return Preconditions.checkNotNull(instance.provideLoadProfile(profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
