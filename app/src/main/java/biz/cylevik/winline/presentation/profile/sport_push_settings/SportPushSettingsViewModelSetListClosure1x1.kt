/*
 * Reducer that keeps a given item list and returns a UiState copy in which only items is replaced
 * by it.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import biz.cylevik.winline.presentation.profile.sport_push_settings.SportPushSettingsContract.UiState
import biz.cylevik.winline.presentation.profile.sport_push_settings.model.SportPushSettingsItem

class SportPushSettingsViewModelSetListClosure1x1(
    private val items: List<SportPushSettingsItem>
) : (UiState) -> UiState {
    override operator fun invoke(setState: UiState): UiState {
        return setState.copy(items = items)
    }
}
