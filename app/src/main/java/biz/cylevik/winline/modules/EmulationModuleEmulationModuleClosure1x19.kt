/*
 * Constructs TournamentsTakeReward when Koin calls invoke, resolving the sole constructor argument
 * from the scope; resolution throws if no definition matches that type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.TournamentsTakeReward
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x19 : Function2<Scope, ParametersHolder, TournamentsTakeReward> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TournamentsTakeReward {
        return TournamentsTakeReward(scope.get())
    }
}
