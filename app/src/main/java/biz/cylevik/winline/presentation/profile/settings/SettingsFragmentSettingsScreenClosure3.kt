package biz.cylevik.winline.presentation.profile.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import biz.cylevik.winline.R

/**
 * The settings rows, one per item, with dividers only between rows; a click sends the item's type.
 */
internal fun SettingsFragmentSettingsScreenClosure3(
    uiState: SettingsContract.UiState,
    fragment: SettingsFragment,
    sendAction: (SettingsContract.UiAction) -> Unit,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(modifier = Modifier.padding(paddingValues)) {
        uiState.items.forEachIndexed { index, item ->
            fragment.SettingItem(
                item = item,
                onClickItem = remember(sendAction) {
                    { type -> sendAction(SettingsContract.UiAction.OnClickItem(type)) }
                },
            )
            if (index < uiState.items.lastIndex) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = colorResource(R.color.gray_E2E6EE),
                    thickness = 1.dp,
                )
            }
        }
    }
}
