/*
 * Labels where registration started. The values are capitalized except for the lowercase wp.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class RegistrationSource(val value: String) {
    LOGIN("Login"),
    MAIN("Main"),
    START("Start"),
    WP("wp")

}
