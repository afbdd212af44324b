/*
 * Throwable whose only payload is an integer status, with no message.
 */
package biz.cylevik.winline.data.error

class Step22Exception(
    val status: Int
) : Throwable()
