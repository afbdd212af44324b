/*
 * Shows a sport's push-notification settings screen in Jetpack Compose, hosted by a fragment whose
 * view model is built from the sport id that newInstance stores in the arguments. ScreenContent
 * passes the UI state, the view model's toolbar state, the side-effect flow and the action sender
 * to SportPushSettingsScreen. That screen collects side effects, draws a toolbar, a title picked
 * from the sport id and a white card, and covers everything with a dimmed progress overlay while
 * the state reports loading. The toolbar and card closures receive sendAction, so UiAction values
 * can reach the view model. HorizontalItem draws one icon, label and switch row for a
 * SportPushSettingsItem.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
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
import biz.cylevik.base.compose.general_view.view.BaseProgressIndicator
import biz.cylevik.base.compose.general_view.view.SpacerWeight
import biz.cylevik.base.compose.general_view.view.SpacerWidth
import biz.cylevik.base.compose.general_view.view.buttons.Switcher
import biz.cylevik.base.compose.general_view.view.card.WhiteRoundedCard
import biz.cylevik.base.compose.general_view.view.image.IconWrapper
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarState
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.profile.sport_push_settings.SportPushSettingsContract.SideEffect
import biz.cylevik.winline.presentation.profile.sport_push_settings.SportPushSettingsContract.UiAction
import biz.cylevik.winline.presentation.profile.sport_push_settings.SportPushSettingsContract.UiState
import biz.cylevik.winline.presentation.profile.sport_push_settings.model.SportPushSettingsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.koin.android.ext.android.getKoin

class SportPushSettingsFragment : BaseComposeFragment<UiState, SideEffect, UiAction>() {

    /**
     * The view model is created lazily on first access through a factory given the Koin container
     * and the sport id. requireArguments throws if the fragment was built without arguments, so it
     * should come from newInstance. getInt returns 0 if the key is absent.
     */
    override val viewModel: SportPushSettingsViewModel by viewModels {
        SportPushSettingsViewModel.Factory(getKoin(), requireArguments().getInt(SPORT_ID))
    }

    override val needCloseAfterDeAuth: Boolean = true

    override fun bindStatusBar() {
        super.bindStatusBar()
        // This is set after the super call so that it overrides whatever value the base
        // implementation leaves.
        isLightStatusBar = true
    }

    @Composable
    override fun ScreenContent(
        screenState: State<UiState>,
        sendAction: (UiAction) -> Unit,
        sideEffectState: Flow<SideEffect>,
    ) {
        SportPushSettingsScreen(
            screenState,
            viewModel.getToolbarState(),
            sideEffectState,
            SportPushSettingsFragmentScreenContentClosure(this),
            sendAction
        )
    }

    @Composable
    private fun SportPushSettingsScreen(
        state: State<UiState>,
        toolbarState: State<MainToolbarState>,
        sideEffectState: Flow<SideEffect>,
        onBackPressed: () -> Unit,
        sendAction: (UiAction) -> Unit,
    ) {
        // Side effects are collected here, inside composition, with a handler that holds both the
        // back callback and this fragment.
        sideEffectState.collectSideEffect(
            sideEffect = SportPushSettingsFragmentSportPushSettingsScreenClosure(onBackPressed, this)
        )

        // The state is read once, so every part below renders from the same UiState snapshot
        // during this recomposition.
        val value = state.value

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The Scaffold is the first child of the Box, so the loading overlay declared after it
            // is drawn on top.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { SportPushSettingsFragmentSportPushSettingsScreenClosure2x1(toolbarState, sendAction)() },
                backgroundColor = colorResource(id = R.color.gray_E2E6EE),
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddingValues)
                        .padding(horizontal = 16.dp)
                ) {
                    // Title resource is chosen by the sport id passed in the arguments
                    val title = remember {
                        // remember has no keys, so the title is resolved only once for this call
                        // site. The id is read with get, which returns a boxed value, and each
                        // branch is matched by equality. For example, 205 gives the cybersport
                        // title, and an id such as 0 or 3 gives the generic title.
                        mutableIntStateOf(
                            when (requireArguments().get(SPORT_ID)) {
                                1 -> R.string.title_football
                                4 -> R.string.title_hockey
                                5 -> R.string.title_tennis
                                2 -> R.string.title_basketball
                                205 -> R.string.title_cybersport
                                else -> R.string.title_other
                            }
                        )
                    }

                    Text(
                        modifier = Modifier.padding(top = 24.dp, bottom = 12.dp).fillMaxWidth(),
                        text = stringResource(title.intValue),
                        color = Color.Black,
                        fontSize = 18.sp,
                        style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.sf_pro_display_bold))
                        )
                    )

                    // The card content closure gets the current value, the fragment and
                    // sendAction, and it is invoked with the card's scope as its receiver.
                    WhiteRoundedCard(
                        content = { SportPushSettingsFragmentSportPushSettingsScreenClosure2x2x1x1(value, this@SportPushSettingsFragment, sendAction)(this) }
                    )
                }
            }

            // A full-screen black_60 layer covers the content only while isLoading is true.
            // Because it is clickable and focusable, it takes the taps and focus that would
            // otherwise reach the controls beneath it.
            if (value.isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.black_60))
                        .clickableNoRipple(onClick = SportPushSettingsFragmentSportPushSettingsScreenClosure2x3)
                        .focusable(),
                    contentAlignment = Alignment.Center
                ) {
                    BaseProgressIndicator()
                }
            }
        }
    }

    /**
     * Lays out one 46 dp row: a 12 dp gap, a 20 dp icon tinted black, an 8 dp gap, the label,
     * flexible space that pushes the switch to the right edge, and a 16 dp end gap.
     */
    @Composable
    internal fun HorizontalItem(
        item: SportPushSettingsItem,
        onCheckedChange: (Boolean, String) -> Unit
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(46.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SpacerWidth(12)
            IconWrapper(
                modifier = Modifier.size(20.dp),
                painterId = item.drawableRes,
                tintId = R.color.black
            )
            SpacerWidth(8)
            Text(
                text = stringResource(id = item.text),
                color = Color.Black,
                fontSize = 17.sp,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.sf_pro_display_medium))
                )
            )
            SpacerWeight()
            Switcher(
                checked = item.isChecked,
                onCheckedChange = remember(onCheckedChange, item) {
                    SportPushSettingsFragmentHorizontalItemClosure1x1x1(onCheckedChange, item)
                }
            )
            SpacerWidth(16)
        }
    }

    companion object {

        const val TAG = "SportPushSettingsFragment"
        /**
         * SPORT_ID is the single argument key shared by newInstance, the view model factory and
         * the title lookup.
         */
        private const val SPORT_ID = "SPORT_ID"

        fun newInstance(
            sportId: Int
        ): SportPushSettingsFragment =
            SportPushSettingsFragment().apply {
                arguments = Bundle().apply {
                    putInt(SPORT_ID, sportId)
                }
            }
    }

    @Preview
    @Composable
    private fun Preview() {
        // The preview passes a default UiState, a preview toolbar state and an empty flow, so no
        // side effects arrive. Fixed closures stand in for the back callback and the action
        // sender.
        SportPushSettingsScreen(
            rememberState(UiState()),
            MainToolbarState.previewState(),
            emptyFlow(),
            SportPushSettingsFragmentPreviewClosure,
            SportPushSettingsFragmentPreviewClosure2
        )
    }
}
