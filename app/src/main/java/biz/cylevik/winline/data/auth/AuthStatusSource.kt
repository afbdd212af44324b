/*
 * Tags where a login-status change came from. sendAuthStatusChangedEvent writes it to the log
 * alongside the event.
 */
package biz.cylevik.winline.data.auth

enum class AuthStatusSource {
    MAKE_LOGIN,
    MAKE_LOGOUT,
    MAKE_RELOGIN,
    DEAUTH_ERROR,
    VERIFY_ERROR
}
