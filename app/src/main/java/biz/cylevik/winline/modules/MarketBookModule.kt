/*
 * Registers a single MarketBookRepository in Koin, so every injection shares one instance.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.marketbook.MarketBookRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.MarketBookService
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val marketBookModule = module {
    single {
        // The plain get() calls resolve by parameter type, while the service and preferences are
        // created once here when the single is first built.
        MarketBookRepository(
            get(),
            get(),
            RestApi.createService(MarketBookService::class.java),
            SharedPreferencesManager.getPreferences(get())
        )
    }
}
