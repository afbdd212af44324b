package biz.cylevik.winline.presentation.profile.info

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import biz.cylevik.base.compose.general_view.view.toolbar.BaseToolbar
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.profile.info.ProfileInfoContract.UiAction

/**
 * The screen's top bar. A composable function type is only callable as a lambda the Compose compiler made, so
 * this gives one rather than implementing the type.
 */
internal fun ProfileInfoFragmentProfileInfoScreenClosure2(
    sendAction: (UiAction) -> Unit
): @Composable () -> Unit = {
    // The toolbar's back callback sends OnClickBack rather than popping directly, so
    // navigation goes through the SideEffect handler.
    BaseToolbar(stringResource(R.string.right_menu_items_profile_info), {
        sendAction(UiAction.OnClickBack)
    })
}
