/*
 * Fills a Koin module with bindings when invoked as a (Module) -> Unit. Singles give one shared
 * instance per Koin container, and factories build a new object on each lookup. Most definitions
 * come from separate lambda objects, while RequestVerify and ReAuthManager are built inline from
 * dependencies resolved at lookup time.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.ReAuthManager
import biz.cylevik.winline.data.network.emulation.base.EmulationRepository
import biz.cylevik.winline.data.network.emulation.firebase_db.StepEmulatorFirebaseDB
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.app.usecases.GetSettingsForPing
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.domain.auth.MakeLogout
import biz.cylevik.winline.domain.auth.usecases.MakeReloginIfPossible
import biz.cylevik.winline.domain.auth.verify.ListeningVerifyError
import biz.cylevik.winline.domain.auth.verify.RequestVerify
import org.koin.core.module.Module

// Registers the auth-related definitions in the given Koin module.
internal object AuthModuleAuthModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registered as a single, so every consumer in this container, including the two inline
        // factories below, shares one AuthRepository.
        module.single<AuthRepository>(definition = AuthModuleAuthModuleClosure1x1)

        module.single<AuthNetworkApi>(definition = AuthModuleAuthModuleClosure1x2)

        module.factory<ListeningAuthStatusChanges>(definition = AuthModuleAuthModuleClosure1x3)

        module.factory<ListeningDeAuthError>(definition = AuthModuleAuthModuleClosure1x4)

        module.factory<MakeLogout>(definition = AuthModuleAuthModuleClosure1x5)

        module.factory<MakeLogin>(definition = AuthModuleAuthModuleClosure1x6)

        module.factory<ListeningVerifyError>(definition = AuthModuleAuthModuleClosure1x7)

        // The get calls run only when RequestVerify is requested. The constructor arguments are
        // positional, so they must follow the constructor's order, not the order of the lookups.
        module.factory<RequestVerify> {
            val authNetworkApi = get<AuthNetworkApi>()
            val profileRepository = get<ProfileRepository>()
            val authRepository = get<AuthRepository>()
            RequestVerify(profileRepository, authRepository, authNetworkApi)
        }

        // Each lookup yields a new ReAuthManager. It can use MakeReloginIfPossible, which is
        // declared further down, because Koin resolves definitions lazily.
        module.factory<ReAuthManager> {
            val makeReloginIfPossible = get<MakeReloginIfPossible>()
            val authRepository = get<AuthRepository>()
            val makeLogout = get<MakeLogout>()
            val authNetworkApi = get<AuthNetworkApi>()
            ReAuthManager(makeReloginIfPossible, makeLogout, authRepository, authNetworkApi)
        }

        module.factory<MakeReloginIfPossible>(definition = AuthModuleAuthModuleClosure1x10)

        module.factory<GetSettingsForPing>(definition = AuthModuleAuthModuleClosure1x11)

        // Both are singles, so one instance of each exists per container.
        module.single<StepEmulatorFirebaseDB>(definition = AuthModuleAuthModuleClosure1x12)

        module.single<EmulationRepository>(definition = AuthModuleAuthModuleClosure1x13)
    }
}
