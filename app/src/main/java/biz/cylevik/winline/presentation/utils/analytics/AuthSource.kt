/*
 * Enum whose value holds the text for each auth source. It has one entry, WP.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class AuthSource(val value: String) {
    WP("wp")
}
