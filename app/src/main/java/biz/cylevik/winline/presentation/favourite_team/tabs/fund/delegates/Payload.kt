/*
 * Lists the two screen modes, portrait and landscape, as distinct values.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

enum class Payload {
    SCREEN_MODE_PORTRAIT,
    SCREEN_MODE_LANDSCAPE
}
