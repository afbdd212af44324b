/*
 * Registers the authentication, password-restore and verification types with a Koin module when
 * the object is invoked with that module. Because the object is a function from Module to Unit, it
 * can be passed wherever a module setup block is expected or called directly. Two types are bound
 * as singletons and the rest as factories. All but one binding hand construction to a separate
 * definition object. Nothing is built here; Koin runs a definition only when its type is resolved.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.network.ReAuthManager
import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.auth.ChangePass
import biz.cylevik.winline.domain.auth.CheckSmsCodeToRestorePass
import biz.cylevik.winline.domain.auth.CheckUserDataToRestorePass
import biz.cylevik.winline.domain.auth.ClearPassword
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.ListeningBalance
import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import biz.cylevik.winline.domain.auth.LoadAuthData
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.domain.auth.MakeLogout
import biz.cylevik.winline.domain.auth.SaveLoginAndClearPassword
import biz.cylevik.winline.domain.auth.SendUpdateBalanceRequest
import biz.cylevik.winline.domain.auth.usecases.MakeReloginIfPossible
import biz.cylevik.winline.domain.auth.usecases.SendFeedBack
import biz.cylevik.winline.domain.auth.userblock.ListeningUserBlock
import biz.cylevik.winline.domain.auth.verify.GetVerifyState
import biz.cylevik.winline.domain.auth.verify.IsNeedShowVerify
import biz.cylevik.winline.domain.auth.verify.ListeningVerifyError
import biz.cylevik.winline.domain.auth.verify.ListeningVerifyStateUpdate
import biz.cylevik.winline.domain.auth.verify.RequestVerify
import biz.cylevik.winline.domain.auth.verify.SaveNeedShowVerify
import org.koin.core.module.Module

// Declares the auth-related bindings on the given Koin module
internal object AuthModuleAuthModuleClosure : (Module) -> Unit {

    /**
     * Adds the bindings to the passed module in place. The order of the calls does not matter,
     * because Koin finds definitions by type when a dependency is resolved, not when it is
     * declared.
     */
    override fun invoke(module: Module) {

        // With single, the whole container shares one instance, so any state it holds is seen by
        // every consumer that resolves this type.
        module.single<AuthDataSource>(definition = AuthModuleAuthModuleClosure1x1)

        module.single<AuthNetworkGateway>(definition = AuthModuleAuthModuleClosure1x2)

        // With factory, every injection or get() call produces a new instance.
        module.factory<ListeningAuthStatusChanges>(definition = AuthModuleAuthModuleClosure1x3)

        module.factory<LoadCurrentLoggedInStatus>(definition = AuthModuleAuthModuleClosure1x4)

        module.factory<ListeningDeAuthError>(definition = AuthModuleAuthModuleClosure1x5)

        module.factory<MakeLogout>(definition = AuthModuleAuthModuleClosure1x6)

        module.factory<MakeLogin>(definition = AuthModuleAuthModuleClosure1x7)

        module.factory<ListeningVerifyError>(definition = AuthModuleAuthModuleClosure1x8)

        // The inline get() resolves the constructor argument from the parameter's type. If that
        // type has no binding in the container, the failure appears when ListeningUserBlock is
        // requested, not at registration.
        module.factory<ListeningUserBlock> { ListeningUserBlock(get()) }

        module.factory<IsNeedShowVerify>(definition = AuthModuleAuthModuleClosure1x10)

        module.factory<SaveNeedShowVerify>(definition = AuthModuleAuthModuleClosure1x11)

        module.factory<SendUpdateBalanceRequest>(definition = AuthModuleAuthModuleClosure1x12)

        module.factory<ListeningBalance>(definition = AuthModuleAuthModuleClosure1x13)

        module.factory<RequestVerify>(definition = AuthModuleAuthModuleClosure1x14)

        module.factory<ListeningVerifyStateUpdate>(definition = AuthModuleAuthModuleClosure1x15)

        module.factory<GetVerifyState>(definition = AuthModuleAuthModuleClosure1x16)

        module.factory<SendFeedBack>(definition = AuthModuleAuthModuleClosure1x17)

        module.factory<LoadAuthData>(definition = AuthModuleAuthModuleClosure1x18)

        module.factory<SaveLoginAndClearPassword>(definition = AuthModuleAuthModuleClosure1x19)

        // ReAuthManager is a factory, so each consumer gets its own instance and does not share
        // that instance's state.
        module.factory<ReAuthManager>(definition = AuthModuleAuthModuleClosure1x20)

        module.factory<MakeReloginIfPossible>(definition = AuthModuleAuthModuleClosure1x21)

        module.factory<ClearPassword>(definition = AuthModuleAuthModuleClosure1x22)

        module.factory<CheckUserDataToRestorePass>(definition = AuthModuleAuthModuleClosure1x23)

        module.factory<CheckSmsCodeToRestorePass>(definition = AuthModuleAuthModuleClosure1x24)

        module.factory<ChangePass>(definition = AuthModuleAuthModuleClosure1x25)
    }
}
