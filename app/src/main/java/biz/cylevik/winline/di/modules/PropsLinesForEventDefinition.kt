/*
 * Creates PropsLinesForEvent for each factory request, resolving its lone constructor argument
 * from the scope by inferred type and ignoring the params.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.prematch.usecases.PropsLinesForEvent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PropsLinesForEventDefinition : Function2<Scope, DefinitionParameters, PropsLinesForEvent> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = PropsLinesForEvent(scope.get())
}
