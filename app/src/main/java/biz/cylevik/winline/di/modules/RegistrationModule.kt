/*
 * Registers the registration feature's dependencies with Koin, so callers get them by type through
 * get() or inject. The network gateway and the data source are each built once and shared, while
 * each use case is built anew on every request. Each definition takes one constructor argument
 * that Koin resolves from its parameter type.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.registration.FillPassportUseCase
import biz.cylevik.winline.domain.registration.GetCurrentYear
import biz.cylevik.winline.domain.registration.GetRegistrationType
import biz.cylevik.winline.domain.registration.GetSmsCode
import biz.cylevik.winline.domain.registration.IdentifyFio
import biz.cylevik.winline.domain.registration.Register
import biz.cylevik.winline.domain.registration.RegisterFast
import biz.cylevik.winline.domain.registration.RegistrationDataSource
import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway
import biz.cylevik.winline.domain.registration.RequestCall
import biz.cylevik.winline.domain.registration.SendSnils
import biz.cylevik.winline.domain.registration.SetCurrentYear
import org.koin.dsl.module

val registrationModule = module {
    // single keeps one instance for the container's lifetime; if get() cannot resolve its argument
    // from a loaded module, creation fails on first use.
    single<RegistrationNetworkGateway> { RegistrationNetworkGateway(get()) }
    single<RegistrationDataSource> { RegistrationDataSource(get()) }

    // factory builds a fresh instance on every request, so use cases keep no state between
    // callers.
    factory<GetRegistrationType> { GetRegistrationType(get()) }
    factory<FillPassportUseCase> { FillPassportUseCase(get()) }
    factory<RequestCall> { RequestCall(get()) }
    factory<GetSmsCode> { GetSmsCode(get()) }
    factory<Register> { Register(get()) }
    factory<RegisterFast> { RegisterFast(get()) }
    factory<IdentifyFio> { IdentifyFio(get()) }
    factory<SendSnils> { SendSnils(get()) }
    factory<SetCurrentYear> { SetCurrentYear(get()) }
    factory<GetCurrentYear> { GetCurrentYear(get()) }
}
