/*
 * Listener contract notified when the on-screen keyboard appears or disappears.
 */
package biz.cylevik.winline.presentation.utils

interface KeyboardCallback {
    fun onKeyboardShown()
    fun onKeyboardHide()
}
