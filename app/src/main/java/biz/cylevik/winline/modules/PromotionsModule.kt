/*
 * Registers promotion dependencies in Koin: one shared repository, backed by a service from
 * RestApi.createService, feeding the bonuses use case.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.PromotionsService
import biz.cylevik.winline.data.promotions.PromotionsRepository
import biz.cylevik.winline.domain.promotions.GetPromotionsMyBonuses
import org.koin.core.module.Module
import org.koin.dsl.module

val promotionsModule: Module = module {
    single {
        PromotionsRepository(get(),
                RestApi.createService(PromotionsService::class.java))
    }
    // factory builds a new use case on each request; both get() calls resolve by parameter type.
    factory { GetPromotionsMyBonuses(get(),  get()) }
}
