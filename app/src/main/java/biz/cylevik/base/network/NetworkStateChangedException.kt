/*
 * An Exception subclass with no message, cause or fields of its own.
 */
package biz.cylevik.base.network

class NetworkStateChangedException: Exception()
