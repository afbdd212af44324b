/*
 * A Koin definition function that builds the SendFeedBack use case from one dependency resolved in
 * the scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.usecases.SendFeedBack
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x17 : (Scope, DefinitionParameters) -> SendFeedBack {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendFeedBack {
        // The resolved type follows the SendFeedBack constructor parameter, and the call
        // parameters are unused.
        return SendFeedBack(scope.get())
    }

}
