/*
 * Koin definition that builds an AppRepository from scope-resolved dependencies, a
 * SharedPreferences instance, two REST service proxies and the shared Gson.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.AppService
import biz.cylevik.winline.data.network.services.MetricsService
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x1 : Function2<Scope, ParametersHolder, AppRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppRepository {
        return scope.run {
            // Arguments are positional, and each bare scope.get() takes its type from the matching
            // AppRepository parameter, so reordering that constructor changes what Koin resolves;
            // a missing definition fails when this runs.
            AppRepository(
                scope.get(),
                SharedPreferencesManager.getPreferences(scope.get()),
                RestApi.createService(AppService::class.java),
                RestApi.createMetricsService(MetricsService::class.java),
                GsonProvider.get(),
                scope.get()
            )
        }
    }

}
