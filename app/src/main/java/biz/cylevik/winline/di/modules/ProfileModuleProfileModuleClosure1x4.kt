/*
 * Koin factory function that creates a ListeningExtendedProfile, from the usecases package, using
 * the current scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.usecases.ListeningExtendedProfile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика ListeningExtendedProfile для DI.
 */
internal object ProfileModuleProfileModuleClosure1x4 : (Scope, DefinitionParameters) -> ListeningExtendedProfile {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningExtendedProfile {
        // repo is resolved by its declared parameter type. Koin throws when no definition matches.
        return ListeningExtendedProfile(
            repo = scope.get()
        )
    }
}
