/*
 * Supplies app-level bindings derived from the MainApp instance. Because of that constructor
 * argument, the module must be passed in when the component is built.
 */
package biz.cylevik.winline.di

import android.content.Context

import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor

import dagger.Module
import dagger.Provides

@Module
class AppModule(private val app: MainApp) {

    @Provides
    fun provideContext(): Context {
        // Application context, so singletons holding it do not keep an activity alive.
        return app.applicationContext
    }

    @Provides
    fun provideDeepLinkProcessor(): DeeplinkProcessor {
        // Unscoped, so each injection gets a new processor. Its loader comes from Injection, not
        // from this graph.
        return DeeplinkProcessor(Injection.provideLoadEventById())
    }
}
