/*
 * Dagger module whose ContributesAndroidInjector method generates the subcomponent that injects
 * EventDetailedFragment using EventDetailedModule.
 */
package biz.cylevik.winline.presentation.detailed

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class EventDetailedProvider {

    @ContributesAndroidInjector(modules = [EventDetailedModule::class])
    internal abstract fun provideEventDetailedFragment(): EventDetailedFragment
}
