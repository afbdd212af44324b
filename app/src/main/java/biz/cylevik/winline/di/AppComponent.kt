/*
 * Assembles the app-wide Dagger graph from all feature modules under singleton scope and injects
 * the application object. AndroidSupportInjectionModule provides the dispatching injector maps
 * that ActivityBuilder's generated subcomponents register into. This lets system-created
 * activities look up their injector at runtime. Any two modules here that bind the same type fail
 * at compile time.
 */
package biz.cylevik.winline.di

import biz.cylevik.winline.di.app.VersionCheckerModule
import biz.cylevik.winline.di.auth.AuthModule
import biz.cylevik.winline.di.coupon.CouponModule
import biz.cylevik.winline.di.database.AppDatabaseModule
import biz.cylevik.winline.di.docs.DocsModule
import biz.cylevik.winline.di.events.EventsModule
import biz.cylevik.winline.di.favorite.FavouriteModule
import biz.cylevik.winline.di.freebet.FreebetModule
import biz.cylevik.winline.di.loyalty.LoyaltyModule
import biz.cylevik.winline.di.marketbook.MarketBookModule
import biz.cylevik.winline.di.menu.MenuModule
import biz.cylevik.winline.di.multipliers.MultipliersModule
import biz.cylevik.winline.di.prefs.PrefsModule
import biz.cylevik.winline.di.profile.ProfileModule
import biz.cylevik.winline.di.push.PushModule
import biz.cylevik.winline.di.registration.RegistrationModule
import biz.cylevik.winline.di.search.SearchModule
import biz.cylevik.winline.di.special.SpecialBetsModule
import biz.cylevik.winline.di.video.VideoModule
import biz.cylevik.winline.di.x5.X5Module
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.detailed.EventDetailedModule
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedModule
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedModule
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsModule
import biz.cylevik.winline.presentation.main.MainFragmentModule
import biz.cylevik.winline.presentation.mainscreen.MainActivityModule
import biz.cylevik.winline.presentation.search.SearchFragmentModule
import biz.cylevik.winline.presentation.splash.SplashModule

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * Module order has no effect. MainActivityModule and SplashModule are listed here as well as in
 * ActivityBuilder, so their bindings also exist in this parent graph.
 */
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        VersionCheckerModule::class,
        AppModule::class,
        AppDatabaseModule::class,
        MenuModule::class,
        MarketBookModule::class,
        FavouriteModule::class,
        AuthModule::class,
        SpecialBetsModule::class,
        EventsModule::class,
        SearchModule::class,
        VideoModule::class,
        MultipliersModule::class,
        CouponModule::class,
        PrefsModule::class,
        ProfileModule::class,
        SplashModule::class,
        MainActivityModule::class,
        PushModule::class,
        LiveEventDetailedModule::class,
        PrematchEventDetailedModule::class,
        EventDetailedModule::class,
        FilteredEventsModule::class,
        MainFragmentModule::class,
        ActivityBuilder::class,
        FreebetModule::class,
        SearchFragmentModule::class,
        DocsModule::class,
        RegistrationModule::class,
        X5Module::class,
        LoyaltyModule::class
    ]
)
@Singleton
interface AppComponent : AndroidInjector<DaggerApplication> {

    fun inject(app: MainApp)

    override fun inject(instance: DaggerApplication?)

}
