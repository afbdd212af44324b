/*
 * Provides the LiveNetworkGateway binding as a LiveNetworkApi built from one container-resolved
 * dependency; the declared return type keeps the concrete class hidden behind the interface.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.events.live.LiveNetworkApi
import biz.cylevik.winline.domain.events.live.LiveNetworkGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveNetworkApiDefinition : Function2<Scope, DefinitionParameters, LiveNetworkGateway> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LiveNetworkGateway = LiveNetworkApi(scope.get())
}
