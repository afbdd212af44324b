/*
 * Pairs a message type string with a numeric code for results.
 */
package biz.cylevik.winline.domain.docs

class Message(val type: String, val code: Int)
