/*
 * Has dagger.android generate a subcomponent injecting SearchFragment, with SearchFragmentModule's
 * bindings in scope.
 */
package biz.cylevik.winline.presentation.search

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class SearchFragmentProvider {
    @ContributesAndroidInjector(
        modules = [
            (SearchFragmentModule::class)
        ]
    )
    internal abstract fun provideSearchFragment(): SearchFragment
}
