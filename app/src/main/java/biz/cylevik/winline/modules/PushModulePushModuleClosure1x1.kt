/*
 * Builds a PushRepository for Koin. The context, socket client and preferences argument come from
 * the scope. The three network services are made by RestApi factory methods, each given its
 * service interface class. Gson comes from GsonProvider.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.PushSportSettingsService
import biz.cylevik.winline.data.network.services.push.PushCouponStatusService
import biz.cylevik.winline.data.network.services.push.PushService
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The parameters holder is ignored, so callers cannot pass values in. Each scope.get resolves by
 * the constructor parameter's type and throws when Koin has no matching definition.
 */
internal val PushModulePushModuleClosure1x1: Function2<Scope, ParametersHolder, PushRepository> =
    { scope, _ ->
        PushRepository(
            appContext = scope.get(),
            socketClient = scope.get(),
            pushService = RestApi.createPushService(PushService::class.java),
            pushCouponStatusService = RestApi.createPushCouponStatusService(
                PushCouponStatusService::class.java
            ),
            pushSportSettingsService = RestApi.createPushSettingsRetrofit(
                PushSportSettingsService::class.java
            ),
            prefs = SharedPreferencesManager.getPreferences(scope.get()),
            gson = GsonProvider.get()
        )
    }
