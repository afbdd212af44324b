/*
 * Koin definition function creating an EmulationRepository; its one dependency comes from
 * scope.get(), which picks the type from the constructor parameter and throws if nothing matching
 * is registered.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.base.EmulationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x1 : Function2<Scope, ParametersHolder, EmulationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmulationRepository {
        return EmulationRepository(
            scope.get()
        )
    }
}
