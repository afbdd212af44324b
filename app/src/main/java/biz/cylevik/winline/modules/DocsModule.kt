/*
 * Registers the document and identification dependencies with Koin. DocsRepository and
 * ProfileStateHelper are singletons, so both are built once and shared. The five photo use cases
 * are factories that each take DocsRepository and ProfileRepository from the graph. Each get()
 * resolves by the expected parameter type and fails when resolved if no definition for that type
 * is registered.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.services.DocsService
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.auth.identification.ClearSavedPhotos
import biz.cylevik.winline.domain.auth.identification.GetSavedPhotos
import biz.cylevik.winline.domain.auth.identification.SavePhotos
import biz.cylevik.winline.domain.docs.SendIdentificationPhotos
import biz.cylevik.winline.domain.docs.additional.SendAdditionalPhoto
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.profile.ProfileStateHelper
import org.koin.dsl.module

val docsModule = module {

    // Built once, so every use case below gets this same repository; its preferences, REST service
    // and Gson come from static helpers rather than from the graph.
    single {
        DocsRepository(
            context = get(),
            socketClient = get(),
            prefs = SharedPreferencesManager.getPreferences(get()),
            docsService = RestApi.createDocsService(DocsService::class.java),
            gson = GsonProvider.get()
        )
    }

    // The third argument is resolved purely by its constructor parameter type.
    single {
        ProfileStateHelper(
            SharedPreferencesManager.getPreferences(get()),
            GsonProvider.get(),
            get()
        )
    }

    // A factory returns a new use case on every injection, but the DocsRepository it receives is
    // still the single shared instance.
    factory {
        SavePhotos(
            docsRepository = get(),
            profileRepository = get()
        )
    }

    factory {
        GetSavedPhotos(
            docsRepository = get(),
            profileRepository = get()
        )
    }

    factory {
        ClearSavedPhotos(
            docsRepository = get(),
            profileRepository = get()
        )
    }

    factory {
        SendIdentificationPhotos(
            docsRepository = get(),
            profileRepository = get()
        )
    }

    factory {
        SendAdditionalPhoto(
            docsRepository = get(),
            profileRepository = get()
        )
    }
}
