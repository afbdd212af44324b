/*
 * Supplies ListeningOpenTourTimerX50 to Koin, resolving an Android Context and the X5Repository
 * from the scope the definition is invoked in.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.ListeningOpenTourTimerX50
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x11 : (Scope, ParametersHolder) -> ListeningOpenTourTimerX50 {
    /**
     * Context comes first, matching the constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ListeningOpenTourTimerX50 =
        ListeningOpenTourTimerX50(
            scope.get<Context>(),
            scope.get<X5Repository>()
        )
}
