/*
 * Koin definition that builds AuthNetworkApi from two things: a WebSocketClient resolved in the
 * scope, and the preferences that SharedPreferencesManager gives for the resolved Context. The
 * call parameters are unused.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x2 : (Scope, ParametersHolder) -> AuthNetworkApi {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthNetworkApi {
        val webSocketClient: WebSocketClient = scope.get()
        val appContext: Context = scope.get()
        // The Context serves only this lookup; AuthNetworkApi receives the preferences, not the
        // Context.
        val sharedPreferences = SharedPreferencesManager.getPreferences(appContext)
        return AuthNetworkApi(webSocketClient, sharedPreferences)
    }

}
