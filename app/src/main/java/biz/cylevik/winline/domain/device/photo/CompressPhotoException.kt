package biz.cylevik.winline.domain.device.photo

/**
 * ApplicationException subtype that requires a message, passed unchanged to the base.
 */
class CompressPhotoException(message: String) : ApplicationException(message)
