/*
 * Registers push notification wiring with Koin: two repositories bound to their data source
 * interfaces and a shared interactor as singletons, plus use cases as factories. Every other
 * dependency comes from get(), which resolves by type from other modules.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.push.PushService
import biz.cylevik.winline.data.push.InternalPushRepository
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.push.AddLoginForPushTest
import biz.cylevik.winline.domain.push.InternalPushDataSource
import biz.cylevik.winline.domain.push.PushDataSource
import biz.cylevik.winline.domain.push.PushIsOpen
import biz.cylevik.winline.domain.push.PushIsShown
import biz.cylevik.winline.domain.push.ScheduleInternalRegPushes

import org.koin.dsl.module

val pushModule = module {
    // Bound to the PushDataSource interface, so every get() asking for that type receives this
    // single instance; its push service is built once, inside the lambda.
    single<PushDataSource> {
        PushRepository(
            context = get(),
            apiClient = get(),
            service = RestApi.createPushService(PushService::class.java)
        )
    }
    single<InternalPushDataSource> {
        InternalPushRepository(context = get())
    }
    // Registered without an explicit type, so it resolves only by its own class.
    single {
        CloudMessagingInteractor(
            pushDataSource = get(),
            authDataSource = get(),
            profileDataSource = get()
        )
    }
    // Factories return a new use case on each injection.
    factory {
        ScheduleInternalRegPushes(
            internalPushDataSource = get(),
            authDataSource = get()
        )
    }
    factory { AddLoginForPushTest(pushDataSource = get()) }
    // PushIsShown and PushIsOpen take the same three dependencies.
    factory {
        PushIsShown(
            checkLoggedInStatus = get(),
            getShortProfile = get(),
            pushDataSource = get()
        )
    }
    factory {
        PushIsOpen(
            checkLoggedInStatus = get(),
            getShortProfile = get(),
            pushDataSource = get()
        )
    }
}
