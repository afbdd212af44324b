/*
 * Registers one shared SmartEngineRepository with Koin.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.SmartEngineService
import biz.cylevik.winline.data.se.SmartEngineRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val smartEngineModule = module {
    single {
        // Combines a service created by RestApi, stored preferences and three constructor
        // arguments resolved by type; the first instance built is reused afterwards.
        SmartEngineRepository(
            get(),
            RestApi.createService(SmartEngineService::class.java),
            SharedPreferencesManager.getPreferences(get()),
            get(),
            get()
        )
    }
}
