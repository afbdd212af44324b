/*
 * Declares the clubs screen's state, side effects and user actions. The UiState defaults describe
 * a screen that is not loading, has no error, an empty login and no cities.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

import androidx.compose.runtime.Stable
import biz.cylevik.winline.domain.app.ClubsCity

interface ClubsContract {

    @Stable
    data class UiState(
        val isLoading: Boolean = false,
        val error: Throwable? = null,
        val isVisibleHeader: Boolean = false,
        val login: String = "",
        val isLimit: Boolean = false,
        val toolbarText: String = "",
        val clubsCities: List<ClubsCity> = emptyList(),
    )

    /**
     * Events the screen reacts to outside UiState; the two dial effects carry the same data and
     * differ only by whether the number came from the header.
     */
    sealed interface SideEffect {
        data object NavigateBack : SideEffect
        data class MakeDial(val phone: String) : SideEffect
        data class MakeDialHeader(val phone: String) : SideEffect
    }

    /**
     * Header and list phone taps are separate actions so each can map to its own dial effect.
     */
    sealed interface UiAction {
        data object OnClickRetry : UiAction
        data object OnClickBack : UiAction
        data class OnClickPhone(val phone: String) : UiAction
        data class OnClickHeaderPhone(val phone: String) : UiAction
    }
}
