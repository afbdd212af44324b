/*
 * Koin definition that builds a MigrationManager from SharedPreferences, the shared Gson and two
 * more scope-resolved dependencies.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.utils.MigrationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x12 : Function2<Scope, ParametersHolder, MigrationManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MigrationManager {
        return scope.run {
            // Each get() infers its type from its position, so the preferences argument must stay
            // first and Gson second.
            MigrationManager(
                SharedPreferencesManager.getPreferences(scope.get()),
                GsonProvider.get(),
                scope.get(),
                scope.get()
            )
        }
    }

}
