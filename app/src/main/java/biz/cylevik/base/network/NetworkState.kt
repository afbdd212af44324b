/*
 * Holds a single connectivity flag published to network state subscribers.
 */
package biz.cylevik.base.network

class NetworkState(
    val isConnected: Boolean
)
