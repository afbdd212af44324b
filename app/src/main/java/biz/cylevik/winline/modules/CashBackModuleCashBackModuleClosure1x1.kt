/*
 * Builds a CashBackRepository for Koin from the scope. The Context and WebSocketClient come from
 * the container, while the shared preferences and the Gson instance come from static helpers
 * outside Koin.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x1 :
    Function2<Scope, ParametersHolder, CashBackRepository> {
    /**
     * The parameters holder is never read. Context is resolved twice: once passed directly, and
     * once to open the preferences through SharedPreferencesManager.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CashBackRepository =
        CashBackRepository(
            scope.get<Context>(),
            scope.get<WebSocketClient>(),
            SharedPreferencesManager.getPreferences(scope.get<Context>()),
            GsonProvider.get()
        )

}
