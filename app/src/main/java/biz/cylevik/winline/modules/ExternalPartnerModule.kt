/*
 * Registers one ExternalPartnerRepository with Koin, combining a REST service with the injected
 * WebSocketClient.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.external_partner.ExternalPartnerRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.WebSocketClient
import org.koin.dsl.module

val externalPartnerModule = module {

    single {
        ExternalPartnerRepository(
            RestApi.createExternalPartnerService(),
            get<WebSocketClient>()
        )
    }
}
