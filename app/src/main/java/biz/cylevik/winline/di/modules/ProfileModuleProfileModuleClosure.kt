/*
 * Registers the profile bindings on whatever Koin module the caller passes in, since the object is
 * itself a function from Module to Unit and can act as a module's declaration block. One binding
 * is a single, so every lookup in the same Koin container shares one ProfileDataSource. All the
 * others are factories that build a new object on each lookup.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.ConfirmBonus
import biz.cylevik.winline.domain.profile.DeclineBonus
import biz.cylevik.winline.domain.profile.GetLocalProfile
import biz.cylevik.winline.domain.profile.GetShortProfile
import biz.cylevik.winline.domain.profile.ListeningBalanceChanging
import biz.cylevik.winline.domain.profile.LoadBalance
import biz.cylevik.winline.domain.profile.LoadExtendedProfile
import biz.cylevik.winline.domain.profile.LoadRollOnSum
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.profile.SaveBalance
import biz.cylevik.winline.domain.profile.usecases.ListeningExtendedProfile
import biz.cylevik.winline.domain.profile.usecases.UpdateVideoVerifyInShortProfile
import org.koin.core.module.Module

// Declarations of the profile module: one data source singleton and the use case factories.
internal object ProfileModuleProfileModuleClosure : (Module) -> Unit {
    /**
     * Only records declarations here. Koin builds each object when its type is first requested, so
     * the order of these calls does not decide the construction order.
     */
    override fun invoke(module: Module) {
        // Bound to the ProfileDataSource interface, so consumers must request that type to receive
        // the shared instance.
        module.single<ProfileDataSource>(definition = ProfileModuleProfileModuleClosure1x1)

        // Factory scope: each injection of GetLocalProfile and of the types below gets a new
        // instance, so none of them keeps state between callers.
        module.factory<GetLocalProfile>(definition = ProfileModuleProfileModuleClosure1x2)
        module.factory<LoadExtendedProfile>(definition = ProfileModuleProfileModuleClosure1x3)
        module.factory<ListeningExtendedProfile>(definition = ProfileModuleProfileModuleClosure1x4)
        module.factory<GetShortProfile>(definition = ProfileModuleProfileModuleClosure1x5)
        module.factory<UpdateVideoVerifyInShortProfile>(definition = ProfileModuleProfileModuleClosure1x6)
        module.factory<LoadBalance>(definition = ProfileModuleProfileModuleClosure1x7)
        module.factory<LoadRollOnSum>(definition = ProfileModuleProfileModuleClosure1x8)
        module.factory<SaveBalance>(definition = ProfileModuleProfileModuleClosure1x9)

        module.factory<ListeningBalanceChanging>(definition = ProfileModuleProfileModuleClosure1x10)
        module.factory<DeclineBonus>(definition = ProfileModuleProfileModuleClosure1x11)
        module.factory<ConfirmBonus>(definition = ProfileModuleProfileModuleClosure1x12)
    }
}
