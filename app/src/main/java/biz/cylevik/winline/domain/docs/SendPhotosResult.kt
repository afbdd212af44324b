/*
 * Reports whether sending identification photos succeeded, with an optional Message.
 */
package biz.cylevik.winline.domain.docs

class SendPhotosResult(val isSuccess: Boolean, val message: Message?)
