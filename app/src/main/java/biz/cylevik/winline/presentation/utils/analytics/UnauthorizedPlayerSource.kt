/*
 * Marks when an unauthorized player was seen: right after install or on app open.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class UnauthorizedPlayerSource(val value: String) {
    AFTER_INSTALL("after_install"),
    APP_OPEN("app_open")
}
