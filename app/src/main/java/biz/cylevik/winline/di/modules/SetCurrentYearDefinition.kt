/*
 * Builds a SetCurrentYear use case around the shared RegistrationDataSource from the scope, the
 * same single instance that GetCurrentYear is given.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.registration.RegistrationDataSource
import biz.cylevik.winline.domain.registration.SetCurrentYear
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetCurrentYearDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters): SetCurrentYear {
        return SetCurrentYear(
            scope.get<RegistrationDataSource>(),
        )
    }
}
