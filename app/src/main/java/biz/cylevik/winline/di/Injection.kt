/*
 * Builds a WinlineWebSocketClient on first request, then keeps returning that same instance.
 */
package biz.cylevik.winline.di

import biz.cylevik.winline.data.network.WinlineWebSocketClient

@Deprecated("use Koin instead")
object Injection {
    /**
     * Stays null until the first provideSocketClient call.
     */
    private var socketClient: WinlineWebSocketClient? = null

    fun provideSocketClient(): WinlineWebSocketClient {
        return socketClient ?: WinlineWebSocketClient().also { socketClient = it }
    }
}
