/*
 * Dagger module that generates the injector subcomponent for LiveEventDetailedFragment, installing
 * LiveEventDetailedModule for its view and presenter.
 */
package biz.cylevik.winline.presentation.detailed.live

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class LiveEventDetailedProvider {
    @ContributesAndroidInjector(modules = [LiveEventDetailedModule::class])
    internal abstract fun provideLiveEventDetailedFragment(): LiveEventDetailedFragment
}
