/*
 * Lists the profile menu states, which MenuProfileHelper.Full uses as keys for its header views.
 */
package biz.cylevik.winline.presentation.profile

enum class MenuState {
    USER_NOT_AUTH,
    USER_AUTH_NOT_IDENTIFY,
    USER_AUTH_FILL_FIO,
    USER_AUTH,
    USER_AUTH_REQUEST_DOCS,
    USER_AUTH_NEW_SELFIE,
    USER_AUTH_ORDER_CALL
}
