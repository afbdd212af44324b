/*
 * Builds the CashbackDataSource as a CashBackRepository each time Koin invokes this definition,
 * pulling most collaborators from the scope and ignoring the definition parameters.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.CashBackService
import biz.cylevik.winline.domain.cashback.CashbackDataSource
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager

import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x1 : Function2<Scope, DefinitionParameters, CashbackDataSource> {
    /**
     * Each scope.get() resolves by that parameter's type, so a missing binding throws here; Gson
     * and the REST service are created fresh on every invocation instead of being taken from the
     * scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CashbackDataSource = CashBackRepository(
        context = scope.get(),
        winlineWebSocketClient = scope.get(),
        sharedPreferences = SharedPreferencesManager.systemPreferences(scope.get()),
        cashbackService = RestApi.createService(CashBackService::class.java),
        gson = Gson(),
    )
}
