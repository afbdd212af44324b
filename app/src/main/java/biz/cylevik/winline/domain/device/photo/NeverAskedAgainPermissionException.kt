package biz.cylevik.winline.domain.device.photo

/**
 * ApplicationException subtype; its required message goes straight to the base.
 */
class NeverAskedAgainPermissionException(message: String) : ApplicationException(message)
