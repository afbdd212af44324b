/*
 * Declares how a screen lets callers attach and later detach a back-press listener.
 */
package biz.cylevik.base

interface BackButtonHandlerInterface {
    fun setBackListener(listener: BackPressedListener)
    fun removeBackListener()
}
