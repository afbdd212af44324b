/*
 * Open RuntimeException whose message is optional and defaults to empty.
 */
package biz.cylevik.winline.domain.device.photo

open class ApplicationException(message: String = "") : RuntimeException(message)
