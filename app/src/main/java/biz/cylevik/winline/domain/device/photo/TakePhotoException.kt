package biz.cylevik.winline.domain.device.photo

/**
 * ApplicationException subtype whose mandatory message is handed to the base.
 */
class TakePhotoException(message: String) : ApplicationException(message)
