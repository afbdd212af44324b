/*
 * Builds a CashBackTodayRepository that uses only shared preferences and Gson. Its single
 * container lookup is the Context needed to open the preferences.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.cashback.CashBackTodayRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x2 :
    Function2<Scope, ParametersHolder, CashBackTodayRepository> {
    /**
     * The parameters holder is ignored. Gson comes from GsonProvider, not from Koin, so it cannot
     * be replaced through a Koin definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CashBackTodayRepository =
        CashBackTodayRepository(
            SharedPreferencesManager.getPreferences(scope.get<Context>()),
            GsonProvider.get()
        )

}
