/*
 * Builds the docs data source for Koin. It takes the websocket client and the Android Context from
 * the scope, turns that Context into system preferences through SharedPreferencesManager, gets a
 * DocsService from RestApi and adds a new Gson, then passes all four to DocsRepository.
 */
package biz.cylevik.winline.di.modules

import android.content.Context
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.data.network.services.DocsService
import biz.cylevik.winline.domain.docs.DocsDataSource
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocsModuleDocsModuleClosure1x1 : Function2<Scope, DefinitionParameters, DocsDataSource> {

    override fun invoke(scope: Scope, params: DefinitionParameters): DocsDataSource {
        // Each invoke builds a new repository with its own Gson, and the arguments are positional,
        // so their order must match the DocsRepository constructor.
        return DocsRepository(
                scope.get<WinlineWebSocketClient>(),
                SharedPreferencesManager.systemPreferences(scope.get<Context>()),
                RestApi.createDocsService(DocsService::class.java),
                Gson()
        )
    }
}
