/*
 * Declares the Dagger-Android subcomponents that let MainActivity and SplashActivity receive field
 * injection from the application graph.
 */
package biz.cylevik.winline.di

import biz.cylevik.winline.presentation.detailed.EventDetailedProvider
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedProvider
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedProvider
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsProvider
import biz.cylevik.winline.presentation.main.MainFragmentProvider
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.mainscreen.MainActivityModule
import biz.cylevik.winline.presentation.search.SearchFragmentProvider
import biz.cylevik.winline.presentation.splash.SplashActivity
import biz.cylevik.winline.presentation.splash.SplashModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBuilder {

    /**
     * The MainActivity subcomponent installs these modules, so their bindings resolve only inside
     * it. It also inherits every binding of the parent AppComponent.
     */
    @ContributesAndroidInjector(modules = [MainActivityModule::class, EventDetailedProvider::class, LiveEventDetailedProvider::class, PrematchEventDetailedProvider::class, FilteredEventsProvider::class, MainFragmentProvider::class, SearchFragmentProvider::class])
    abstract fun bindMainActivity(): MainActivity

    /**
     * SplashActivity's subcomponent adds only SplashModule to what it inherits from AppComponent.
     */
    @ContributesAndroidInjector(modules = [SplashModule::class])
    abstract fun bindSplashActivity(): SplashActivity
}
