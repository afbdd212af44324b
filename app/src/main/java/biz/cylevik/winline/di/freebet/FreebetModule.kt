/*
 * Binds the free bet feature by getting a data source from Injection with the Context, caching it
 * as a singleton, and building each free bet use case around that shared instance.
 */
package biz.cylevik.winline.di.freebet

import android.content.Context

import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.freebet.CheckNeedShowStartFreeBetOverlay
import biz.cylevik.winline.domain.freebet.ClearFreeBets
import biz.cylevik.winline.domain.freebet.FreeBetDataSource
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.freebet.ListeningFreeBets
import biz.cylevik.winline.domain.freebet.ListeningFreeBetsTotalCountChanges
import biz.cylevik.winline.domain.freebet.SetStartFreeBetOverlayShowed

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class FreebetModule {

    @Provides
    @Singleton
    fun provideFreebetRepository(context: Context): FreeBetDataSource {
        return Injection.provideFreeBetDataSource(context)
    }

    @Provides
    fun provideListeningFreebets(
        freeBetDataSource: FreeBetDataSource
    ): ListeningFreeBets {
        return ListeningFreeBets(freeBetDataSource)
    }

    @Provides
    fun provideClearFreebets(
        freeBetDataSource: FreeBetDataSource
    ): ClearFreeBets {
        return ClearFreeBets(freeBetDataSource)
    }

    @Provides
    fun provideGetFreebets(
        freeBetDataSource: FreeBetDataSource
    ): GetFreeBets {
        return GetFreeBets(freeBetDataSource)
    }

    /**
     * Dagger keys bindings by return type, not by method or parameter name, so the different
     * parameter spelling here has no effect. Each use case type may be provided by only one method
     * in the component.
     */
    @Provides
    fun provideListeningFreebetsTotalCountChanges(
        freebetDataSource: FreeBetDataSource
    ): ListeningFreeBetsTotalCountChanges {
        return ListeningFreeBetsTotalCountChanges(freebetDataSource)
    }

    @Provides
    fun provideCheckNeedShowStartFreebetOverlay(
        freeBetDataSource: FreeBetDataSource
    ): CheckNeedShowStartFreeBetOverlay {
        return CheckNeedShowStartFreeBetOverlay(freeBetDataSource)
    }

    @Provides
    fun provideSetStartFreebetOverlayShowed(
        freeBetDataSource: FreeBetDataSource
    ): SetStartFreeBetOverlayShowed {
        return SetStartFreeBetOverlayShowed(freeBetDataSource)
    }
}
