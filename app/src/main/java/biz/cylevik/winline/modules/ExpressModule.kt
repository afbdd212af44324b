/*
 * Registers express dependencies with Koin: one shared ExpressRepository, and a fresh
 * IsNeedShowExpressBanner on each request that reuses it.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.express.IsNeedShowExpressBanner
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val expressModule = module {

    // single keeps one ExpressRepository per Koin container, so every banner check shares its
    // state. A Context must be registered for the preferences lookup.
    single {
        ExpressRepository(
            get<WebSocketClient>(),
            SharedPreferencesManager.getPreferences(get<Context>()),
            GsonProvider.get()
        )
    }

    // factory builds a new instance on every get, but each one receives the single repository
    // above.
    factory {
        IsNeedShowExpressBanner(
            get<AuthRepository>(),
            get<ProfileRepository>(),
            get<ExpressRepository>()
        )
    }
}
