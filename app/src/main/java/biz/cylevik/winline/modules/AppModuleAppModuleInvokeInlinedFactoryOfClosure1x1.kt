/*
 * Builds a ToolbarHelper for Koin from six scope lookups: the profile, free-bet, app and auth
 * repositories, plus the ListeningAuthStatusChanges and GetFreeBets use cases. Each dependency is
 * first resolved into a local and then passed to the constructor in the same order.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.compose.arch.ToolbarHelper
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.freebet.GetFreeBets
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the other definitions here, this is a public class rather than an object, so an instance
 * must be created before it can be used as a definition. It holds no fields, so separate instances
 * behave identically.
 */
class AppModuleAppModuleInvokeInlinedFactoryOfClosure1x1 : Function2<Scope, ParametersHolder, ToolbarHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ToolbarHelper {
        val profileRepository: ProfileRepository = scope.get()
        val listeningAuthStatusChanges: ListeningAuthStatusChanges = scope.get()
        val freeBetRepository: FreeBetRepository = scope.get()
        val getFreeBets: GetFreeBets = scope.get()
        val appRepository: AppRepository = scope.get()
        val authRepository: AuthRepository = scope.get()
        return ToolbarHelper(
            profileRepository,
            listeningAuthStatusChanges,
            freeBetRepository,
            getFreeBets,
            appRepository,
            authRepository
        )
    }
}
