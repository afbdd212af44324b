/*
 * Describes the push-settings screen's state, the actions its view sends in, and the one-shot side
 * effects the view model emits back. The state holds only the list of setting items, and every
 * effect is a navigation or onboarding request the view carries out.
 */
package biz.cylevik.winline.presentation.profile.push_settings

import biz.cylevik.winline.presentation.profile.push_settings.model.PushSettingsItem

interface PushSettingsContract {
    data class UiState(
        val items: List<PushSettingsItem> = emptyList(),
    )

    sealed interface UiAction {
        data object OnClickBack : UiAction
        data object OnClickBalance : UiAction
        data object OnClickHowMakeBet : UiAction
        /**
         * The sport id is copied as-is into SideEffect.NavigateToSport by the view model.
         */
        data class OnClickItem(val sportId: Int) : UiAction
        data object OnClickSubscribeMatchOnboarding : UiAction
    }

    sealed interface SideEffect {
        data object NavigatePaymentScreen : SideEffect
        /**
         * Sent from the toolbar callback, so the toolbar's back goes to the profile menu while
         * OnClickBack yields NavigateBack.
         */
        data object NavigateProfileMenuScreen : SideEffect
        data object NavigateBack : SideEffect
        data object ShowFavouriteOnboarding : SideEffect
        data class NavigateToSport(val sportId: Int) : SideEffect
        data object HowMakeBet : SideEffect
    }
}
