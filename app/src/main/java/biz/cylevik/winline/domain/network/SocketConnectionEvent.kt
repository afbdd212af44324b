/*
 * Reports a socket connection state: whether it is connected, plus an optional failure cause.
 */
package biz.cylevik.winline.domain.network

class SocketConnectionEvent(
    val isConnected: Boolean,
    val failure: Throwable?
)
