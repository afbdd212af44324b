/*
 * Registers multipliers dependencies in Koin: one shared MultipliersRepository is bound as
 * MultipliersDataSource.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.domain.multipliers.LoadMultipliers
import biz.cylevik.winline.domain.multipliers.MultipliersDataSource
import org.koin.dsl.module

val multipliersModule = module {
    single<MultipliersDataSource> { MultipliersRepository() }

    // factory builds a fresh LoadMultipliers on each injection, wrapping that single data source.
    factory { LoadMultipliers(get()) }
}
