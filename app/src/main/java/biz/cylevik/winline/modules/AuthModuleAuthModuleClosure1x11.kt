/*
 * Koin definition for GetSettingsForPing. It resolves appRepository and profileRepository from the
 * scope by the type of each named constructor parameter, and the call parameters are ignored.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.app.usecases.GetSettingsForPing
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x11 : (Scope, ParametersHolder) -> GetSettingsForPing {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSettingsForPing {
        return GetSettingsForPing(
            appRepository = scope.get(),
            profileRepository = scope.get()
        )
    }

}
