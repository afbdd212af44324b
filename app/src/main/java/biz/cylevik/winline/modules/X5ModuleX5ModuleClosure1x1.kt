/*
 * Builds an X5Repository when Koin invokes it as a definition. Context, AppDatabase and
 * WebSocketClient are resolved from the scope, while BetRadarService and Gson come from static
 * factories outside Koin.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.database.AppDatabase
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.services.BetRadarService
import biz.cylevik.winline.data.x5.X5Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x1 : (Scope, ParametersHolder) -> X5Repository {
    /**
     * Arguments are positional, so their order must match the X5Repository constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): X5Repository =
        X5Repository(
            scope.get<Context>(),
            scope.get<AppDatabase>(),
            scope.get<WebSocketClient>(),
            RestApi.createBetRadarService(BetRadarService::class.java),
            GsonProvider.get()
        )
}
