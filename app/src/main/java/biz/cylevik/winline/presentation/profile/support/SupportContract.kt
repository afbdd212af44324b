package biz.cylevik.winline.presentation.profile.support

interface SupportContract {
    /**
     * login is the signed-in user's login (null when signed out or not loaded yet; the screen
     * then reads the saved one); hasUnreadMessage drives the chat indicator.
     */
    data class UiState(
        val login: String? = null,
        val marketName: String = "",
        val betMethod: String = "",
        val hardwareId: String = "",
        val serverName: String = "",
        val hasUnreadMessage: Boolean = false,
    )

    sealed interface UiAction {
        data object OnClickBack : UiAction
        data class OnClickCopyHardwareId(val hardwareId: String) : UiAction
        data class OnClickCopy(
            val tvLogin: String,
            val tvCurrentVersion: String,
            val tvManufacturer: String,
            val tvModel: String,
            val tvOsVersion: String,
        ) : UiAction
        data object OnClickEmail : UiAction
        data object OnClickPhone : UiAction
        data object OnClickOpenChat : UiAction
    }

    /**
     * One-shot events the screen handles once, kept apart from UiState so they are not replayed on
     * recomposition.
     */
    sealed interface SideEffect {
        data object NavigateBack : SideEffect
        data class MakeCopyHardwareId(val hardwareId: String) : SideEffect
        data class MakeCopy(
            val tvLogin: String,
            val tvCurrentVersion: String,
            val tvManufacturer: String,
            val tvModel: String,
            val tvOsVersion: String,
        ) : SideEffect
        data object MakeEmail : SideEffect
        data object MakeDial : SideEffect
        data object OpenChat : SideEffect
    }
}
