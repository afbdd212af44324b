/*
 * Supplies RegistrationDataSource as a RegistrationRepository built on the Context resolved from
 * the scope, so a Context definition must be loaded; as a single, it is shared.
 */
package biz.cylevik.winline.di.modules

import android.content.Context
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.domain.registration.RegistrationDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegistrationDataSourceDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters): RegistrationDataSource {
        return RegistrationRepository(scope.get<Context>())
    }
}
