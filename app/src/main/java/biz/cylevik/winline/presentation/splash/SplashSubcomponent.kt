/*
 * Subcomponent injecting SplashActivity with SplashModule's bindings; dagger.android creates it
 * through its Builder.
 */
package biz.cylevik.winline.presentation.splash

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(modules = [SplashModule::class])
interface SplashSubcomponent : AndroidInjector<SplashActivity> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SplashActivity>()
}
