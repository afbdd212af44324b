/*
 * Declares an unchecked exception that carries only a message.
 */
package biz.cylevik.winline.data.network.parser.coupon

class ZeroStatusException(message: String) : RuntimeException(message)
