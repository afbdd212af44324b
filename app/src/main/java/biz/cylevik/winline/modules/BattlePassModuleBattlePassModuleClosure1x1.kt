/*
 * Koin definition function that creates a BattlePassRepository from the Gson instance returned by
 * GsonProvider.get() and preferences obtained for the Context resolved from the scope. The
 * parameters holder is ignored.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x1 : Function2<Scope, ParametersHolder, BattlePassRepository> {
    /**
     * A Context must be resolvable from the scope, otherwise Koin throws before the repository is
     * built.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): BattlePassRepository = BattlePassRepository(
        gson = GsonProvider.get(),
        prefs = SharedPreferencesManager.getPreferences(scope.get<Context>())
    )
}
