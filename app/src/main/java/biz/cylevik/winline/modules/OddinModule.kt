/*
 * Registers a Koin singleton StatisticsRepository backed by an OddinService built by
 * RestApi.createOddinRetrofit.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.OddinService
import biz.cylevik.winline.data.video.StatisticsRepository
import org.koin.dsl.module

val oddinModule = module {
    // That service comes from RestApi directly rather than from the container.
    single<StatisticsRepository> {
        StatisticsRepository(
            RestApi.createOddinRetrofit<OddinService>(OddinService::class.java)
        )
    }
}
