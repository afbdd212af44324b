/*
 * Each IdentificationState subclass carries one of these values as state.
 */
package biz.cylevik.winline.presentation.profile.identification_banner

enum class State {
    Processing, Continue, Unreadable, Expired, Refus, Success, Email, Birthday, Reinit, SE
}
