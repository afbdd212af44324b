/*
 * Registers the push-notification repositories and use cases with a Koin module, binding each
 * interface type to a definition object that builds it when requested.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.push.InternalPushRepository
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.data.push.PushSportSettingsRepository
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.push.PushIsOpen
import biz.cylevik.winline.domain.push.PushIsShown
import biz.cylevik.winline.domain.push.ScheduleInternalRegPushes
import biz.cylevik.winline.domain.push.SubscribeOnBet
import biz.cylevik.winline.domain.push.SubscribeOnBets
import biz.cylevik.winline.domain.push.UnsubscribeFromBet
import biz.cylevik.winline.domain.push.UnsubscribeFromBets

import org.koin.core.module.Module

/**
 * Implementing (Module) -> Unit lets this object be passed wherever a module setup lambda is
 * expected; invoke applies all eleven registrations.
 */
internal object PushModulePushModuleClosure : (Module) -> Unit {

    override fun invoke(module: Module) {
        // single keeps one shared instance in the Koin container, so these four repository and
        // interactor bindings are shared by every dependent.
        module.single<PushRepository>(definition = PushModulePushModuleClosure1x1)

        module.single<InternalPushRepository>(definition = PushModulePushModuleClosure1x2)

        module.single<PushSportSettingsRepository>(definition = PushModulePushModuleClosure1x3)

        module.single<CloudMessagingInteractor>(definition = PushModulePushModuleClosure1x4)

        // factory creates a new instance on every request, so none of these seven use cases is
        // shared between callers.
        module.factory<ScheduleInternalRegPushes>(definition = PushModulePushModuleClosure1x5)

        module.factory<PushIsShown>(definition = PushModulePushModuleClosure1x6)

        module.factory<PushIsOpen>(definition = PushModulePushModuleClosure1x7)

        module.factory<SubscribeOnBet>(definition = PushModulePushModuleClosure1x8)

        module.factory<UnsubscribeFromBet>(definition = PushModulePushModuleClosure1x9)

        module.factory<SubscribeOnBets>(definition = PushModulePushModuleClosure1x10)

        module.factory<UnsubscribeFromBets>(definition = PushModulePushModuleClosure1x11)
    }
}
