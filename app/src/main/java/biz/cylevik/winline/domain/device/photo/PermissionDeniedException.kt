package biz.cylevik.winline.domain.device.photo

/**
 * ApplicationException subtype built only with a caller-supplied message.
 */
class PermissionDeniedException(message: String) : ApplicationException(message)
