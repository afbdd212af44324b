/*
 * Registers the registration feature with Koin: the network gateway and data source are singles,
 * so one instance of each is shared, while every use case is a factory rebuilt on each request
 * around those shared instances.
 */
package biz.cylevik.winline.di.modules

import org.koin.core.module.Module
import org.koin.dsl.module

val registrationModule: Module = module {
    // Declaration order is free here, because Koin resolves each dependency only when an instance
    // is first requested.
    single { params -> RegistrationNetworkGatewayDefinition(this, params) }
    single { params -> RegistrationDataSourceDefinition(this, params) }
    factory { params -> GetRegistrationTypeDefinition(this, params) }
    factory { params -> FillPassportUseCaseDefinition(this, params) }
    factory { params -> RequestCallDefinition(this, params) }
    factory { params -> GetSmsCodeDefinition(this, params) }
    factory { params -> RegisterDefinition(this, params) }
    factory { params -> RegisterFastDefinition(this, params) }
    factory { params -> IdentifyFioDefinition(this, params) }
    factory { params -> SendSnilsDefinition(this, params) }
    factory { params -> SetCurrentYearDefinition(this, params) }
    factory { params -> GetCurrentYearDefinition(this, params) }
}
