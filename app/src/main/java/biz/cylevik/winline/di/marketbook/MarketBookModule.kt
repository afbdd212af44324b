/*
 * Builds one MarketBookRepository over AppDatabase per scoped component and gives it to both the
 * load use case and the save-to-memory use case, so both act on the same repository instance.
 */
package biz.cylevik.winline.di.marketbook

import biz.cylevik.winline.data.database.AppDatabase
import biz.cylevik.winline.data.marketbook.MarketBookRepository
import biz.cylevik.winline.domain.marketbook.LoadMarketBook
import biz.cylevik.winline.domain.marketbook.MarketBookDataSource
import biz.cylevik.winline.domain.marketbook.SaveCachedMarketBookToMemory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class MarketBookModule {

    /**
     * This method lacks the provide prefix, which does not matter, because Dagger binds it by its
     * MarketBookDataSource return type and ignores the name.
     */
    @Provides
    @Singleton
    fun marketBookDataSource(database: AppDatabase): MarketBookDataSource {
        return MarketBookRepository(database)
    }

    @Provides
    fun provideLoadMarketBook(marketBookDataSource: MarketBookDataSource): LoadMarketBook {
        return LoadMarketBook(marketBookDataSource)
    }

    @Provides
    fun provideSaveCachedMarketBookToMemory(marketBookDataSource: MarketBookDataSource): SaveCachedMarketBookToMemory {
        return SaveCachedMarketBookToMemory(marketBookDataSource)
    }
}
