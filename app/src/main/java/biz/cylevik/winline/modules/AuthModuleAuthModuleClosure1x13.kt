/*
 * Koin definition that builds EmulationRepository. It resolves the socketClient argument from the
 * scope by the parameter's declared type and ignores the call parameters.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.base.EmulationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x13 : (Scope, ParametersHolder) -> EmulationRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): EmulationRepository {
        return EmulationRepository(
            socketClient = scope.get()
        )
    }

}
