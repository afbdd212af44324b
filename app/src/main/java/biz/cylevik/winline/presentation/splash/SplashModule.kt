/*
 * Dagger bindings for the splash screen: SplashActivity itself serves as the presenter's View, and
 * SplashPresenter is built from use cases, the SystemPrefs preferences and the deeplink processor,
 * all taken from the graph.
 */
package biz.cylevik.winline.presentation.splash

import android.content.SharedPreferences

import biz.cylevik.winline.domain.app.usecases.CheckVersion
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningPrematchStartData
import biz.cylevik.winline.domain.marketbook.LoadMarketBook
import biz.cylevik.winline.domain.marketbook.SaveCachedMarketBookToMemory
import biz.cylevik.winline.domain.x5.ClearUserSelectedX5Results

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class SplashModule {

    /**
     * Exposing the activity through the View type lets providePresenter take it without depending
     * on SplashActivity.
     */
    @Provides
    fun provideView(activity: SplashActivity): SplashPresenter.View = activity

    @Provides
    fun providePresenter(
        view: SplashPresenter.View,
        loadMarketBook: LoadMarketBook,
        listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
        listeningPrematchStartData: ListeningPrematchStartData,
        checkVersion: CheckVersion,
        saveCachedMarketBookToMemory: SaveCachedMarketBookToMemory,
        @Named("SystemPrefs") prefs: SharedPreferences,
        deeplinkProcessor: DeeplinkProcessor,
        clearUserSelectedX5Results: ClearUserSelectedX5Results
    ) = SplashPresenter(
        loadMarketBook,
        saveCachedMarketBookToMemory,
        listeningNewLiveDataReceived,
        listeningPrematchStartData,
        checkVersion,
        prefs,
        deeplinkProcessor,
        clearUserSelectedX5Results,
        view
    )
}
