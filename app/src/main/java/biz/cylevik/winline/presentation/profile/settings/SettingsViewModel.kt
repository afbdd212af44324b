/*
 * Maps settings-screen actions one-to-one onto navigation side effects and seeds the state with
 * the static settings item list. handleAction never changes the state and only emits effects.
 * start also configures the toolbar, whose callback emits NavigateProfileMenuScreen, and Factory
 * builds the view model for a ViewModelProvider.
 */
package biz.cylevik.winline.presentation.profile.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import biz.cylevik.base.compose.arch.BaseViewModel
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.profile.settings.model.SettingsItem
import org.koin.core.Koin

internal class SettingsViewModel(

) : BaseViewModel<SettingsContract.UiState, SettingsContract.UiAction, SettingsContract.SideEffect>() {

    override fun initialState(): SettingsContract.UiState {
        return SettingsContract.UiState(
            items = SettingsItem.settingsItems
        )
    }

    override fun start() {
        super.start()
        setToolbar()
    }

    override fun handleAction(action: SettingsContract.UiAction) {
        // The branches cover all four UiAction types, so each click produces exactly one effect.
        when (action) {
            SettingsContract.UiAction.OnClickBack -> {
                sendEffect(SettingsContract.SideEffect.NavigateBack)
            }
            is SettingsContract.UiAction.OnClickBalance -> {
                sendEffect(SettingsContract.SideEffect.NavigatePaymentScreen)
            }
            is SettingsContract.UiAction.OnClickItem -> {
                sendEffect(SettingsContract.SideEffect.OpenSettings(action.type))
            }
            is SettingsContract.UiAction.OnClickHowMakeBet -> {
                sendEffect(SettingsContract.SideEffect.HowMakeBet)
            }
        }
    }

    private fun setToolbar() {
        // This callback opens the profile menu, unlike OnClickBack, which emits NavigateBack.
        toolbarInit {
            sendEffect(SettingsContract.SideEffect.NavigateProfileMenuScreen)
        }
        // Receiver lambda: adjusts the toolbar state in place and hands it back
        setToolbarState {
            // Sets black content, the pin_code_security_back title and a grey free-bets tint
            // before the same state object is returned.
            contentColorRes.value = R.color.black
            titleRes.value = R.string.pin_code_security_back
            freeBetsTintRes.value = R.color.grey_6E6E6E
            this
        }
    }

    internal class Factory(
        val di: Koin
    ) : ViewModelProvider.Factory{
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SettingsViewModel() as T
        }
    }
}
