package biz.cylevik.base

/**
 * Wraps a possibly null value so it can travel where null is not allowed: Optional<T>(null) is
 * the empty one.
 */
class Optional<T>(val data: T?)
