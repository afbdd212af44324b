/*
 * Koin factory for SendFreeBetIn1300 that reads its one constructor dependency out of the provided
 * scope, chosen by the parameter's declared type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.SendFreeBetIn1300
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x18 : Function2<Scope, ParametersHolder, SendFreeBetIn1300> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendFreeBetIn1300 {
        return SendFreeBetIn1300(scope.get())
    }
}
