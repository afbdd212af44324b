/*
 * Koin definition that builds a ScreenStateRepository from the shared Gson and a SharedPreferences
 * instance.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x13 : Function2<Scope, ParametersHolder, ScreenStateRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScreenStateRepository {
        return scope.run {
            // Gson comes before the preferences here, which is the reverse of the order
            // MigrationManager takes, so keep the two in sync with the constructor.
            ScreenStateRepository(
                GsonProvider.get(),
                SharedPreferencesManager.getPreferences(scope.get())
            )
        }
    }

}
