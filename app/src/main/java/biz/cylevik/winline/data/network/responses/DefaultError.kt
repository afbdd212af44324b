/*
 * Plain holder pairing a throwable with a disconnection flag that defaults to false.
 */
package biz.cylevik.winline.data.network.responses

class DefaultError(
    val e: Throwable,
    val isDisconnected: Boolean = false
)
