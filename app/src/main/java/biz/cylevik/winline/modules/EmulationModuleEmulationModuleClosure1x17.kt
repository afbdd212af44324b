/*
 * Builds ChangeStateExtendedProfile for Koin; each of the two scope.get() calls resolves the type
 * of the constructor parameter it fills, in argument order.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.ChangeStateExtendedProfile
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x17 : Function2<Scope, ParametersHolder, ChangeStateExtendedProfile> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangeStateExtendedProfile {
        return ChangeStateExtendedProfile(scope.get(), scope.get())
    }
}
