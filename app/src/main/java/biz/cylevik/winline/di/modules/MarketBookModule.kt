/*
 * Registers the market book dependencies in Koin. One data source is shared, built from the
 * database and a REST service. The two use cases are created anew on each request, and all of them
 * reuse that one source.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.database.AppDatabase
import biz.cylevik.winline.data.marketbook.MarketBookRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.MarketBookService
import biz.cylevik.winline.domain.marketbook.LoadMarketBook
import biz.cylevik.winline.domain.marketbook.MarketBookDataSource
import biz.cylevik.winline.domain.marketbook.SaveCachedMarketBookToMemory
import org.koin.dsl.module

internal val marketBookModule = module {

    // Koin builds this once, on first resolution, and then fails if no AppDatabase definition is
    // loaded.
    single<MarketBookDataSource> {
        MarketBookRepository(get<AppDatabase>(), RestApi.createService(MarketBookService::class.java))
    }

    factory {
        LoadMarketBook(get<MarketBookDataSource>())
    }

    factory {
        SaveCachedMarketBookToMemory(get<MarketBookDataSource>())
    }

}
