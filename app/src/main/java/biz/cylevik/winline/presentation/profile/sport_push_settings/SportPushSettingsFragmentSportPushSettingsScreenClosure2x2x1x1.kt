/*
 * Fills a column with one HorizontalItem per entry in state.items, with padded one-dp dividers
 * between them. Toggling an item sends an OnCheckedChange UiAction carrying the checked value and
 * the type string that HorizontalItem passes back.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import biz.cylevik.winline.R

internal class SportPushSettingsFragmentSportPushSettingsScreenClosure2x2x1x1(
    private val state: SportPushSettingsContract.UiState,
    private val fragment: SportPushSettingsFragment,
    private val sendAction: (SportPushSettingsContract.UiAction) -> Unit
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        state.items.forEachIndexed { index, sportPushSettingsItem ->
            val onCheckedChange = remember(sendAction) {
                { isChecked: Boolean, type: String ->
                    sendAction(SportPushSettingsContract.UiAction.OnCheckedChange(isChecked, type))
                }
            }
            // with(fragment) makes HorizontalItem callable here through the fragment.
            with(fragment) {
                HorizontalItem(
                    item = sportPushSettingsItem,
                    onCheckedChange = onCheckedChange
                )
            }
            // Dividers go only between rows: with three items, indices 0 and 1 get one and index 2
            // does not, and an empty list draws nothing.
            if (index < state.items.lastIndex)
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = colorResource(id = R.color.gray_E2E6EE), thickness = 1.dp
                )
        }
    }
}
