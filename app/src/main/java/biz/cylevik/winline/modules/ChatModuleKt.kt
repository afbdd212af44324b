/*
 * Registers chat dependencies with Koin as singletons, each built once on first request and then
 * shared by every injection site.
 */
@file:JvmName("ChatModuleKt")

package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.chat_webim.WebimMessageManager
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import org.koin.dsl.module

val chatModule = module {
    single {
        // Context and WebSocketClient are resolved from other Koin definitions, so resolving this
        // repository fails if either is missing from the loaded modules.
        ChatRepository(
            SharedPreferencesManager.getPreferences(get<Context>()),
            get<WebSocketClient>(),
            GsonProvider.get()
        )

    }
    single { WebimSessionDirector(get<Context>()) }
    single { WebimMessageManager() }
}
