/*
 * Creates one MenuRepository per scoped component and shares it among the use cases that load
 * countries, markets and sports.
 */
package biz.cylevik.winline.di.menu

import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.domain.menu.LoadCountries
import biz.cylevik.winline.domain.menu.LoadMarkets
import biz.cylevik.winline.domain.menu.LoadSports
import biz.cylevik.winline.domain.menu.MenuDataSource

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class MenuModule {

    @Provides
    @Singleton
    fun provideMenuDataSource(): MenuDataSource {
        return MenuRepository()
    }

    @Provides
    fun provideLoadCountries(menuDataSource: MenuDataSource): LoadCountries {
        return LoadCountries(menuDataSource)
    }



    @Provides
    fun provideLoadMarkets(menuDataSource: MenuDataSource): LoadMarkets {
        return LoadMarkets(menuDataSource)
    }

    @Provides
    fun provideLoadSports(menuDataSource: MenuDataSource): LoadSports {
        return LoadSports(menuDataSource)
    }
}
