/*
 * Holds a shared auth-error flag, a show counter and its limit of three.
 */
package biz.cylevik.winline.presentation.auth

object AuthErrorPopupHelper {
    const val MAX_SHOW_COUNT = 3

    var wasAuthError: Boolean = false
    var numberOfShow = 0
}
