/*
 * Builds a GetCurrentYear use case around the RegistrationDataSource from the scope, which is the
 * same single instance that SetCurrentYear receives.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.registration.GetCurrentYear
import biz.cylevik.winline.domain.registration.RegistrationDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrentYearDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters): GetCurrentYear {
        return GetCurrentYear(
            scope.get<RegistrationDataSource>(),
        )
    }
}
