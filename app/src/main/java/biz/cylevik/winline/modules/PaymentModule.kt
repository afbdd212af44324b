/*
 * Registers Koin singletons for CashInRepository and CashOutRepository. Each one gets the
 * container's WebSocketClient, preferences obtained through SharedPreferencesManager for the
 * injected Context, and the Gson from GsonProvider.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.profile.CashInRepository
import biz.cylevik.winline.data.profile.CashOutRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val paymentModule = module {

    single<CashInRepository> {
        CashInRepository(
            get<WebSocketClient>(),
            SharedPreferencesManager.getPreferences(get<Context>()),
            GsonProvider.get()
        )
    }
    // Built separately from CashInRepository, but with the same three arguments in the same order.
    single<CashOutRepository> {
        CashOutRepository(
            get<WebSocketClient>(),
            SharedPreferencesManager.getPreferences(get<Context>()),
            GsonProvider.get()
        )
    }
}
