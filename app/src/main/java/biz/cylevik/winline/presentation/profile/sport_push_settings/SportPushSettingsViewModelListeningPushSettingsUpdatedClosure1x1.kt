/*
 * Reducer that takes a UiState and returns a copy with its first constructor property set to false
 * and all other properties unchanged.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import biz.cylevik.winline.presentation.profile.sport_push_settings.SportPushSettingsContract.UiState

object SportPushSettingsViewModelListeningPushSettingsUpdatedClosure1x1 : (UiState) -> UiState {
    override operator fun invoke(setState: UiState): UiState {
        return setState.copy(
            false
        )
    }
}
