/*
 * Length bounds for login and password input in the auth flow.
 */
package biz.cylevik.winline.presentation.auth

object AuthConstants {
    const val MIN_LOGIN_LENGTH = 4
    const val MAX_LOGIN_LENGTH = 15
    const val MIN_PASSWORD_LENGTH = 6
    const val MAX_PASSWORD_LENGTH = 20
}
