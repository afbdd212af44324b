/*
 * Configures a MainToolbarState in place by setting its content colour, title string and free-bets
 * tint resources. Because apply hands back the receiver, callers get the same instance, not a
 * copy.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarState
import biz.cylevik.winline.R

object SportPushSettingsViewModelSetToolbarClosure2 : (MainToolbarState) -> MainToolbarState {
    override operator fun invoke(setToolbarState: MainToolbarState): MainToolbarState {
        return setToolbarState.apply {
            contentColorRes.value = R.color.black
            titleRes.value = R.string.pin_code_security_back
            freeBetsTintRes.value = R.color.grey_6E6E6E
        }
    }
}
