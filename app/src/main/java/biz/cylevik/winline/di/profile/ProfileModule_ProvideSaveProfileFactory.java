/*
 * Produces a SaveBalance via ProfileModule.provideSaveProfile, feeding it a ProfileDataSource
 * resolved from its provider. The constructor and create only record the module and provider; get
 * resolves the data source and calls the module on demand, while proxyProvideSaveProfile performs
 * the same call for a caller holding both already.
 */
package biz.cylevik.winline.di.profile;

import biz.cylevik.winline.domain.profile.ProfileDataSource;
import biz.cylevik.winline.domain.profile.SaveBalance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideSaveProfileFactory implements Factory<SaveBalance> {
    private final ProfileModule module;

    private final Provider<ProfileDataSource> profileDataSourceProvider;

    public ProfileModule_ProvideSaveProfileFactory(ProfileModule module,
                                                   Provider<ProfileDataSource> profileDataSourceProvider) {
        this.module = module;
        this.profileDataSourceProvider = profileDataSourceProvider;
    }

    @Override
    public SaveBalance get() {
        // A null return is turned into a NullPointerException with the fixed message, and because
        // no result is kept, every get reaches the module again.
        return Preconditions.checkNotNull(module.provideSaveProfile(profileDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProfileModule_ProvideSaveProfileFactory create(ProfileModule module,
                                                                 Provider<ProfileDataSource> profileDataSourceProvider) {
        return new ProfileModule_ProvideSaveProfileFactory(module, profileDataSourceProvider);
    }

    public static SaveBalance proxyProvideSaveProfile(ProfileModule instance,
                                                                 ProfileDataSource profileDataSource) {
        return Preconditions.checkNotNull(instance.provideSaveProfile(profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
