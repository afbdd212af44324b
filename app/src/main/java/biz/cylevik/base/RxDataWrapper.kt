package biz.cylevik.base

/**
 * Обёртка, которая позволяет передавать null
 */
class RxDataWrapper<out T : Any>(val data : T?)
