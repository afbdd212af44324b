/*
 * Supplies the authentication data source and the use cases that watch login status, balance and
 * de-authorisation errors. The data source is created once per component through Injection and
 * handed to the use cases that declare it. The network gateway for balance and de-auth is fetched
 * from Injection on each call instead. Profile and X5 data sources are not bound here, so the
 * component must include modules that provide them.
 */
package biz.cylevik.winline.di.auth

import android.content.Context

import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.ListeningBalance
import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.auth.SendUpdateBalanceRequest
import biz.cylevik.winline.domain.auth.UpdateBalanceManually
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.x5.X5DataSource

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AuthModule {
    @Singleton
    @Provides
    fun provideAuthDataSource(context: Context): AuthDataSource {
        return Injection.provideAuthDataSource(context)
    }

    @Provides
    fun provideLoadCurrentLoggedInStatus(authDataSource: AuthDataSource): LoadCurrentLoggedInStatus {
        return LoadCurrentLoggedInStatus(authDataSource)
    }

    @Provides
    fun provideListeningAuthStatusChanges(
        authDataSource: AuthDataSource,
        profileDataSource: ProfileDataSource
    ): ListeningAuthStatusChanges {
        return ListeningAuthStatusChanges(authDataSource, profileDataSource)
    }

    @Provides
    fun provideListeningBalance(authDataSource: AuthDataSource): ListeningBalance {
        return ListeningBalance(Injection.provideAuthNetworkGateway())
    }

    @Provides
    fun provideListeningDeAuthError(
        authDataSource: AuthDataSource,
        profileDataSource: ProfileDataSource,
        x5DataSource: X5DataSource
    ): ListeningDeAuthError {
        // The argument order follows the constructor: auth data source, network gateway, profile,
        // then X5.
        return ListeningDeAuthError(
            authDataSource,
            Injection.provideAuthNetworkGateway(),
            profileDataSource,
            x5DataSource
        )
    }

    /**
     * Built wholly by Injection from the context, and unscoped, so each injection gets a new
     * instance.
     */
    @Provides
    fun sendUpdateBalanceRequest(context: Context): SendUpdateBalanceRequest {
        return Injection.provideSendUpdateBalanceRequest(context)
    }

    @Provides
    fun provideUpdateBalanceManually(context: Context): UpdateBalanceManually {
        return UpdateBalanceManually(Injection.provideAuthNetworkGateway())
    }
}
