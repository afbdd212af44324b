/*
 * Koin definition that builds StepEmulatorFirebaseDB with its single constructor argument resolved
 * from the scope. The type is inferred from that parameter, and the call parameters go unused.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.firebase_db.StepEmulatorFirebaseDB
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x12 : (Scope, ParametersHolder) -> StepEmulatorFirebaseDB {

    override fun invoke(scope: Scope, parameters: ParametersHolder): StepEmulatorFirebaseDB {
        return StepEmulatorFirebaseDB(
            scope.get()
        )
    }

}
