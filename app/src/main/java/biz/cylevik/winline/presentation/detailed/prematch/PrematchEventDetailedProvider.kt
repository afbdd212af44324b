/*
 * Registers PrematchEventDetailedFragment with Dagger Android, generating a subcomponent that
 * installs PrematchEventDetailedModule and binds the fragment instance being injected.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PrematchEventDetailedProvider {

    @ContributesAndroidInjector(modules = [PrematchEventDetailedModule::class])
    internal abstract fun providePrematchEventDetailedFragment(): PrematchEventDetailedFragment
}
