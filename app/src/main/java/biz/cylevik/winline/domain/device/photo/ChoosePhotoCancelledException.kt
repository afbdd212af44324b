package biz.cylevik.winline.domain.device.photo

/**
 * ApplicationException with no message, so the base default applies.
 */
class ChoosePhotoCancelledException : ApplicationException()
