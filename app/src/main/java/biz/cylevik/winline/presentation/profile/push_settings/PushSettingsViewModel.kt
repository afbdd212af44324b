/*
 * Turns push-settings screen actions into side effects, starting from a fixed list of items that
 * the state never changes afterwards. Most actions map straight to one effect. The subscribe-match
 * onboarding action first writes an onboarding flag through FavouriteRepository and then emits its
 * effect. Starting the view model also sets up the toolbar, and the Factory supplies the
 * repository from Koin's root scope.
 */
package biz.cylevik.winline.presentation.profile.push_settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import biz.cylevik.base.compose.arch.BaseViewModel
import biz.cylevik.winline.R
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.presentation.profile.push_settings.model.PushSettingsItem
import org.koin.core.Koin

class PushSettingsViewModel(private val favouriteRepository: FavouriteRepository) : BaseViewModel<PushSettingsContract.UiState,
        PushSettingsContract.UiAction, PushSettingsContract.SideEffect>() {
    override fun start() {
        super.start()
        setToolbar()
    }

    override fun initialState(): PushSettingsContract.UiState {
        // The items come from a static list with no loading step, so the initial state is the only
        // state this screen has.
        return PushSettingsContract.UiState(
            items = PushSettingsItem.pushSettingItems
        )
    }

    override fun handleAction(action: PushSettingsContract.UiAction) {
        // The branch set matches the sealed UiAction type, so a newly added action needs its own
        // branch here.
        when (action) {
            PushSettingsContract.UiAction.OnClickBack -> sendEffect(PushSettingsContract.SideEffect.NavigateBack)
            PushSettingsContract.UiAction.OnClickBalance -> sendEffect(PushSettingsContract.SideEffect.NavigatePaymentScreen)
            is PushSettingsContract.UiAction.OnClickItem -> sendEffect(
                PushSettingsContract.SideEffect.NavigateToSport(
                    action.sportId
                )
            )

            PushSettingsContract.UiAction.OnClickSubscribeMatchOnboarding -> {onClickSubscribeMatchOnboarding()}
            PushSettingsContract.UiAction.OnClickHowMakeBet -> sendEffect(PushSettingsContract.SideEffect.HowMakeBet)
        }
    }

    private fun onClickSubscribeMatchOnboarding() {
        // The flag is set to true before the effect is sent, so it is recorded whether or not the
        // view then shows the onboarding.
        favouriteRepository.changeOnBoardingShownState(true)
        sendEffect(PushSettingsContract.SideEffect.ShowFavouriteOnboarding)
    }

    private fun setToolbar() {
        toolbarInit {
            sendEffect(PushSettingsContract.SideEffect.NavigateProfileMenuScreen)
        }
        setToolbarState {
            contentColorRes.value = R.color.black
            titleRes.value = R.string.pin_code_security_back
            freeBetsTintRes.value = R.color.grey_6E6E6E
            // The block returns its receiver, which setToolbarState expects back.
            this
        }
    }

    class Factory(val di: Koin) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST", "Unchecked_Cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PushSettingsViewModel(
                di.scopeRegistry.rootScope.get(
                    clazz = FavouriteRepository::class
                )
            ) as T
        }
    }
}
