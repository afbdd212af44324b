/*
 * Koin definition that builds an SmsCodeRequestHelper from three scope-resolved dependencies.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.sms.SmsCodeRequestHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x20 : Function2<Scope, ParametersHolder, SmsCodeRequestHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsCodeRequestHelper {
        return scope.run {
            // Each get() is typed by the matching constructor parameter, so reordering those
            // parameters changes what gets fetched, and a missing definition fails here.
            SmsCodeRequestHelper(
                scope.get(),
                scope.get(),
                scope.get()
            )
        }
    }
}
