/*
 * Builds the column content that lists the push settings. Each UiState item becomes a
 * PushSettingItem whose click sends OnClickItem with the item id. Items are separated by
 * horizontally inset gray dividers.
 */
package biz.cylevik.winline.presentation.profile.push_settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import biz.cylevik.winline.R

internal fun PushSettingsFragmentPushSettingsScreenClosure3x1x1(
    uiState: PushSettingsContract.UiState,
    fragment: PushSettingsFragment,
    sendAction: (PushSettingsContract.UiAction) -> Unit,
): @Composable ColumnScope.() -> Unit = {
        uiState.items.forEachIndexed { index, item ->
            fragment.PushSettingItem(
                data = item,
                onClickItem = remember(sendAction) {
                    { itemId ->
                        sendAction(
                            PushSettingsContract.UiAction.OnClickItem(itemId),
                        )
                    }
                },
            )

            // Draws a divider only between items: with three items, indices 0 and 1 get one and
            // index 2 does not, while an empty list draws nothing.
            if (index < uiState.items.lastIndex) {
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = colorResource(R.color.gray_E2E6EE),
                    thickness = 1.dp,
                )
            }
        }
    }
