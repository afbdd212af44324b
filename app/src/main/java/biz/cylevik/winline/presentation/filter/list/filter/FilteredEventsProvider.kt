/*
 * Registers six filtered-event fragment types with Dagger Android. Each annotated method makes
 * Dagger generate a separate subcomponent for that fragment class. Every one of them installs
 * FilteredEventsModule, so each fragment gets a PresenterInjection built by the same recipe while
 * keeping its own injector. Adding a new fragment type needs another such method here with the
 * module listed.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.favourite.FavoritedFilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.liveevents.FilterLiveEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.special.FilteredEventsOfSpecialChampFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.today.TodayEventsOfSportFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FilteredEventsProvider {

    /**
     * The return type names the exact fragment class the generated injector is keyed on. A
     * subclass or any other fragment needs its own method to be injectable.
     */
    @ContributesAndroidInjector(modules = [FilteredEventsModule::class])
    internal abstract fun provideFilteredEventsFragment(): FilteredEventsFragment

    @ContributesAndroidInjector(modules = [FilteredEventsModule::class])
    internal abstract fun provideFilterLiveEventsFragment(): FilterLiveEventsFragment

    @ContributesAndroidInjector(modules = [FilteredEventsModule::class])
    internal abstract fun provideTodayEventsOfSportFragment(): TodayEventsOfSportFragment


    @ContributesAndroidInjector(modules = [FilteredEventsModule::class])
    internal abstract fun provideFavoritedEventsFragment(): FavoritedFilteredEventsFragment


    @ContributesAndroidInjector(modules = [FilteredEventsModule::class])
    internal abstract fun provideFilteredEventsOfChampFragment(): FilteredEventsOfChampFragment


    @ContributesAndroidInjector(modules = [FilteredEventsModule::class])
    internal abstract fun provideFilteredEventsOfSpecialChampFragment(): FilteredEventsOfSpecialChampFragment
}
