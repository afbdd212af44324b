/*
 * Supplies the X5 data source and the use cases built on it to Dagger. The data source is created
 * once per singleton-scoped component through Injection.provideX5DataSource. All use cases here
 * except GetX5FreeBets wrap that same instance. The use cases are unscoped, so every injection
 * builds a fresh one.
 */
package biz.cylevik.winline.di.x5

import android.content.Context

import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.freebet.FreeBetDataSource
import biz.cylevik.winline.domain.freebet.GetX5FreeBets
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.x5.ClearUserSelectedX5Results
import biz.cylevik.winline.domain.x5.GetWonX5Bet
import biz.cylevik.winline.domain.x5.GetX5Tours
import biz.cylevik.winline.domain.x5.ListeningX5Update
import biz.cylevik.winline.domain.x5.X5DataSource
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class X5Module {
    @Provides
    @Singleton
    fun provideX5Repository(context: Context): X5DataSource {
        return Injection.provideX5DataSource(context)
    }

    @Provides
    fun provideGetX5Tours(x5DataSource: X5DataSource): GetX5Tours {
        return GetX5Tours(x5DataSource)
    }

    /**
     * Expression-bodied provider; it draws freebets from FreeBetDataSource rather than from the X5
     * data source.
     */
    @Provides
    fun provideGetX5Freebets(freeBetDataSource: FreeBetDataSource) = GetX5FreeBets(freeBetDataSource)

    /**
     * History needs the auth data source as well as the X5 one.
     */
    @Provides
    fun provideLoadX5History(x5DataSource: X5DataSource, authDataSource: AuthDataSource): GetMyX5History {
        return GetMyX5History(x5DataSource, authDataSource)
    }

    @Provides
    fun provideListeningX5Update(x5DataSource: X5DataSource): ListeningX5Update {
        return ListeningX5Update(x5DataSource)
    }

    @Provides
    fun provideGetWonX5Bet(x5DataSource: X5DataSource, profileDataSource: ProfileDataSource): GetWonX5Bet {
        return GetWonX5Bet(x5DataSource, profileDataSource)
    }

    @Provides
    fun provideGetX5AllHistoryTours(x5DataSource: X5DataSource): GetX5AllHistoryTours {
        return GetX5AllHistoryTours(x5DataSource)
    }

    @Provides
    fun provideClearUserSelectedX5Results(x5DataSource: X5DataSource): ClearUserSelectedX5Results {
        return ClearUserSelectedX5Results(x5DataSource)
    }
}
