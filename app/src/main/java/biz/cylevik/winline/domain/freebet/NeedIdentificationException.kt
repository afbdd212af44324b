package biz.cylevik.winline.domain.freebet

/**
 * Unchecked exception with no fields, so callers can tell it apart only by its type.
 */
class NeedIdentificationException : RuntimeException()
