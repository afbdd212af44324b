/*
 * Shows a Jetpack Compose settings screen inside a fragment whose view model is built by a factory
 * given the Koin container. The base class supplies the UI state, an action sender and a
 * side-effect flow to ScreenContent. ScreenContent passes these on to SettingsScreen, together
 * with the view model's toolbar state and the fragment's back handler. SettingsScreen collects
 * side effects and lays out a Scaffold whose top bar and body come from separate closure objects.
 * SettingItem draws one row and reports the item's type when tapped.
 */
package biz.cylevik.winline.presentation.profile.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels

import biz.cylevik.base.compose.arch.BaseComposeFragment
import biz.cylevik.base.compose.general_view.extention.clickableNoRipple
import biz.cylevik.base.compose.general_view.extention.collectSideEffect
import biz.cylevik.base.compose.general_view.extention.rememberState
import biz.cylevik.base.compose.general_view.view.SpacerWidth
import biz.cylevik.base.compose.general_view.view.image.IconWrapper
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarState
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.profile.settings.model.SettingsItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import org.koin.android.ext.android.getKoin

class SettingsFragment : BaseComposeFragment<SettingsContract.UiState, SettingsContract.SideEffect, SettingsContract.UiAction>() {

    companion object {
        const val TAG = "SettingsFragment"

        fun newInstance() = SettingsFragment()
    }

    /**
     * viewModels creates the view model lazily on first access, scoped to this fragment, so it
     * survives configuration changes and the factory runs only once per scope.
     */
    override val viewModel: SettingsViewModel by viewModels { SettingsViewModel.Factory(getKoin()) }

    override val needCloseAfterDeAuth: Boolean = true

    /**
     * super runs first so the base status-bar setup is applied before the light-status-bar flag is
     * set here; reversing the order could let the base class overwrite it.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    @Composable
    override fun ScreenContent(
        screenState: State<SettingsContract.UiState>,
        sendAction: (SettingsContract.UiAction) -> Unit,
        sideEffectState: Flow<SettingsContract.SideEffect>
    ) {
        // The toolbar state is read from the view model here rather than taken from the base
        // class's parameters, so SettingsScreen can be previewed with any toolbar state.
        SettingsScreen(
            screenState = screenState,
            toolbarState = viewModel.getToolbarState(),
            sideEffectState = sideEffectState,
            onBackPressed = ::onBackPressed,
            sendAction = sendAction,
        )
    }

    @Composable
    private fun SettingsScreen(
        screenState: State<SettingsContract.UiState>,
        toolbarState: State<MainToolbarState>,
        sideEffectState: Flow<SettingsContract.SideEffect>,
        onBackPressed: () -> Unit,
        sendAction: (SettingsContract.UiAction) -> Unit,
    ) {
        // The side-effect handler receives the back callback and this fragment, so side effects
        // can close the screen through onBackPressed.
        sideEffectState.collectSideEffect(sideEffect = SettingsFragmentSettingsScreenClosure(onBackPressed, this))
        // Reading value inside the composable subscribes it to the state, so each new UiState
        // recomposes the Scaffold and the content closure built from it.
        val state = screenState.value
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = SettingsFragmentSettingsScreenClosure2(toolbarState, sendAction),
            backgroundColor = colorResource(id = R.color.gray_E2E6EE),
            content = SettingsFragmentSettingsScreenClosure3(state, this, sendAction)
        )

    }

    @Composable
    internal fun SettingItem(
        item: SettingsItem,
        onClickItem: (Int) -> Unit
    ) {
        // clickableNoRipple comes before padding, so the tap area covers the padded 16 by 12 dp
        // margin and not only the icon and text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableNoRipple {
                    // The handler gets item.type, not a list position, so reordering the settings
                    // list does not change which action a row triggers.
                    onClickItem.invoke(item.type)
                }
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconWrapper(
                modifier = Modifier.size(20.dp),
                iconRes = item.imageRes,
                tintColorRes = R.color.black
            )
            SpacerWidth(8)
            Text(
                text = stringResource(item.textRes),
                fontSize = 17.sp,
                style = TextStyle(fontFamily = FontFamily(Font(R.font.sf_pro_display_medium))),
                color = Color.Black
            )
        }
    }

    /**
     * The preview wraps a UiState built from the static settings list and passes an empty
     * side-effect flow, so no side effects fire and no view model or Koin lookup is needed.
     */
    @Preview(showBackground = true)
    @Composable
    private fun Preview() {
        SettingsScreen(
            screenState = rememberState(
                SettingsContract.UiState(
                    SettingsItem.settingsItems
                )
            ),
            toolbarState = MainToolbarState.previewState(),
            sideEffectState = emptyFlow(),
            onBackPressed = {},
            sendAction = {},
        )
    }
}
