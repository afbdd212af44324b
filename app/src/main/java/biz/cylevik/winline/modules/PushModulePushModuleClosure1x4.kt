/*
 * Koin definition lambda building CloudMessagingInteractor from scope-resolved push and profile
 * repositories, preferences from SharedPreferencesManager and Gson from GsonProvider.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The getPreferences argument is also taken from the scope, by the type that method declares; the
 * parameters holder is ignored.
 */
internal val PushModulePushModuleClosure1x4: Function2<Scope, ParametersHolder, CloudMessagingInteractor> =
    { scope, _ ->
        CloudMessagingInteractor(
            pushRepository = scope.get(),
            profileRepository = scope.get(),
            sharedPreferences = SharedPreferencesManager.getPreferences(scope.get()),
            gson = GsonProvider.get()
        )
    }
