/*
 * Wires the profile use cases for Dagger. One ProfileDataSource, created by Injection from the
 * Context and scoped to the component, is passed into every balance, bonus and profile use case
 * built here, so they all read and write through the same source. The use case providers are
 * unscoped, so each injection receives a new object. AuthDataSource is not bound in this module
 * and must come from elsewhere in the graph.
 */
package biz.cylevik.winline.di.profile

import android.content.Context
import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.auth.MakeLogout
import biz.cylevik.winline.domain.profile.ClearShortProfile
import biz.cylevik.winline.domain.profile.ConfirmBonus
import biz.cylevik.winline.domain.profile.DeclineBonus
import biz.cylevik.winline.domain.profile.GetLocalProfile
import biz.cylevik.winline.domain.profile.ListeningBalanceChanging
import biz.cylevik.winline.domain.profile.LoadBalance
import biz.cylevik.winline.domain.profile.LoadExtendedProfile
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.profile.SaveBalance
import biz.cylevik.winline.domain.profile.usecases.ListeningExtendedProfile
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ProfileModule {
    @Provides
    @Singleton
    fun provideProfileDataSource(context: Context): ProfileDataSource {
        return Injection.provideProfileDataSource(context)
    }

    @Provides
    fun provideListeningBalanceChanging(profileDataSource: ProfileDataSource): ListeningBalanceChanging {
        return ListeningBalanceChanging(profileDataSource)
    }

    @Provides
    fun provideListeningExtendedProfile(profileDataSource: ProfileDataSource): ListeningExtendedProfile {
        return ListeningExtendedProfile(profileDataSource)
    }

    /**
     * MakeLogout is built by Injection from the Context alone, not from the data source bindings
     * in this graph.
     */
    @Provides
    fun provideMakeLogout(context: Context): MakeLogout {
        return Injection.provideMakeLogout(context)
    }

    /**
     * Dagger matches providers by return type, not method name, so this one needs no provide
     * prefix; it combines the auth and profile sources.
     */
    @Provides
    fun getLocalProfile(authDataSource: AuthDataSource, profileDataSource: ProfileDataSource): GetLocalProfile {
        return GetLocalProfile(authDataSource, profileDataSource)
    }

    @Provides
    fun loadExtendedProfile(authDataSource: AuthDataSource, profileDataSource: ProfileDataSource): LoadExtendedProfile {
        return LoadExtendedProfile(authDataSource, profileDataSource)
    }

    /**
     * Bound by its return type LoadBalance; the method name plays no part in lookup.
     */
    @Provides
    fun provideLoadProfile(profileDataSource: ProfileDataSource): LoadBalance {
        return LoadBalance(profileDataSource)
    }

    @Provides
    fun provideSaveProfile(profileDataSource: ProfileDataSource): SaveBalance {
        return SaveBalance(profileDataSource)
    }

    @Provides
    fun provideDeclineBonus(profileDataSource: ProfileDataSource): DeclineBonus {
        return DeclineBonus(profileDataSource)
    }

    @Provides
    fun provideConfirmBonus(profileDataSource: ProfileDataSource): ConfirmBonus {
        return ConfirmBonus(profileDataSource)
    }

    @Provides
    fun provideClearShortProfile(profileDataSource: ProfileDataSource): ClearShortProfile {
        return ClearShortProfile(profileDataSource)
    }
}
