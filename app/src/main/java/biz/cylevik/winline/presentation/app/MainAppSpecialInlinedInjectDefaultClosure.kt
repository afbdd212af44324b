/*
 * Deferred provider that resolves WebSocketClient from the Koin scope tied to the given Android
 * component, forwarding the optional qualifier and parameter definition.
 */
package biz.cylevik.winline.presentation.app

import android.content.ComponentCallbacks
import biz.cylevik.winline.data.network.WebSocketClient
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Провайдит WebSocketClient из скоупа
 */
class MainAppSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> WebSocketClient {

    override fun invoke(): WebSocketClient {
        // Every invoke asks the scope again, so whether callers share an instance depends on how
        // WebSocketClient is defined in Koin.
        return callbacks.getKoinScope().get(
            WebSocketClient::class,
            qualifier,
            parameters = parameters
        )
    }

}
