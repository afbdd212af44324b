/*
 * Reducer that returns a copy of the UiState with its first constructor property set to true and
 * other properties unchanged.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import biz.cylevik.winline.presentation.profile.sport_push_settings.SportPushSettingsContract.UiState

object SportPushSettingsViewModelOnCheckedChangeClosure1x1 : (UiState) -> UiState {
    override operator fun invoke(setState: UiState): UiState {
        return setState.copy(
            true
        )
    }
}
