/*
 * Defines the profile info screen's contract: UiAction values carry user input in, UiState holds
 * loading, error and profile items, and SideEffect values carry one-off navigation and clipboard
 * events out.
 */
package biz.cylevik.winline.presentation.profile.info

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import biz.cylevik.winline.presentation.profile.info.model.ProfileItem

interface ProfileInfoContract {
    sealed interface SideEffect {
        data object NavigateBack : SideEffect
        data class OpenIdentificationByState(
            val profileState: Int,
            val needRequestFio: Boolean
        ) : SideEffect

        data class CopyTokenInfo(val data : String) : SideEffect

        data object OpenAdditionalDocsPhotosScreen : SideEffect
    }

    sealed interface UiAction {

        data class OnClickTokenInfo(val data: String) : UiAction


        data object OnClickBack : UiAction
        data object OnIdentificationRequest : UiAction

        data object OnDocumentRequest : UiAction

        data object Reload : UiAction
    }

    /**
     * Compose observes in-place changes to items because it is a SnapshotStateList, and copy()
     * keeps sharing that same list.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val error: Throwable? = null,
        val items: SnapshotStateList<ProfileItem> = mutableStateListOf()
    )
}
