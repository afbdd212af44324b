/*
 * Has Dagger generate an Android injector subcomponent for MainFragment that uses
 * MainFragmentModule.
 */
package biz.cylevik.winline.presentation.main

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MainFragmentProvider {

    @ContributesAndroidInjector(modules = [MainFragmentModule::class])
    internal abstract fun provideMainFragment(): MainFragment
}
