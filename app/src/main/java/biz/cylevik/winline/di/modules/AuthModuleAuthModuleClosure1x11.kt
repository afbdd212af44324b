/*
 * A Koin definition function that builds SaveNeedShowVerify from one dependency resolved in the
 * scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.verify.SaveNeedShowVerify
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x11 : (Scope, DefinitionParameters) -> SaveNeedShowVerify {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveNeedShowVerify {
        // Nothing from parameters is used, and Koin infers the looked-up type from the constructor
        // argument.
        return SaveNeedShowVerify(scope.get())
    }

}
