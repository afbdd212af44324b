/*
 * Declares a single callback that receives the new authorization state as a boolean.
 */
package biz.cylevik.winline.presentation.mainscreen

interface AuthStatusListener {
    fun authStatusChanged(isAuth: Boolean)
}
