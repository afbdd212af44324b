/*
 * Renders a screen of per-sport settings rows inside a toolbar scaffold, driven by state and side
 * effects that the base fragment hands to ScreenContent. ScreenContent passes that state, the view
 * model's toolbar state and a back callback into PushSettingsScreen. PushSettingsScreen lays out a
 * card holding a tappable header row, a gradient strip and a lazy list of rows. Tapping a row
 * sends OnClickItem with that row's sportId through sendAction. Each row's icon is either a local
 * drawable or a remote image with one fallback URL.
 */
package biz.cylevik.winline.presentation.profile.push_settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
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
import biz.cylevik.base.compose.general_view.util.onClickDebounce
import biz.cylevik.base.compose.general_view.view.SpacerWidth
import biz.cylevik.base.compose.general_view.view.image.IconWrapper
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarComp
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarState
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.profile.push_settings.model.PushSettingsItem
import coil.compose.AsyncImage
import coil.imageLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.koin.android.ext.android.getKoin

/**
 * Typed on the contract's UiState, SideEffect and UiAction, so the base class can supply matching
 * state, side-effect flow and action sink to ScreenContent.
 */
class PushSettingsFragment: BaseComposeFragment<PushSettingsContract.UiState, PushSettingsContract.SideEffect, PushSettingsContract.UiAction>() {

    /**
     * newInstance takes no arguments, so the fragment carries no bundle state; TAG is a fixed
     * string constant.
     */
    companion object{
        fun newInstance(): PushSettingsFragment =
            PushSettingsFragment()

        const val TAG: String = "PushSettingsFragment"
    }

    /**
     * The view model is created lazily and scoped to this fragment, built by a factory that
     * receives the Koin instance.
     */
    override val viewModel: PushSettingsViewModel by viewModels {
        PushSettingsViewModel.Factory(getKoin())
    }

    override val needCloseAfterDeAuth: Boolean = true

    /**
     * The toolbar state comes from the view model rather than from screenState. Back is routed
     * through the activity's OnBackPressedDispatcher, so any registered callbacks run before the
     * default back handling.
     */
    @Composable
    override fun ScreenContent(
        screenState: State<PushSettingsContract.UiState>,
        sendAction: (PushSettingsContract.UiAction) -> Unit,
        sideEffectState: Flow<PushSettingsContract.SideEffect>
    ) {
        PushSettingsScreen(
            state = screenState,
            toolbarState = viewModel.getToolbarState(),
            sideEffect = sideEffectState,
            onBackPressed = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            sendAction = sendAction
        )
    }

    /**
     * Depends only on its arguments, which lets Preview drive the same layout with fixed data and
     * no view model.
     */
    @Composable
    private fun PushSettingsScreen(
        state: State<PushSettingsContract.UiState>,
        toolbarState: State<MainToolbarState>,
        sideEffect: Flow<PushSettingsContract.SideEffect>,
        onBackPressed: () -> Unit,
        sendAction: (PushSettingsContract.UiAction) -> Unit,
    ){

        // The side-effect handler is built from the back callback and this fragment and is
        // registered before any layout is emitted.
        sideEffect.collectSideEffect(
            sideEffect = PushSettingsFragmentPushSettingsScreenClosure(onBackPressed, this)
        )

        // Reading state.value here ties this composable to the state, so it recomposes whenever
        // the view model publishes a new UiState.
        val uiState = state.value
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = PushSettingsFragmentPushSettingsScreenClosure2(toolbarState, sendAction),
            backgroundColor = colorResource(id = R.color.gray_E2E6EE)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Card(
                    modifier = Modifier
                        .padding(8.dp),
                    backgroundColor = colorResource(id = R.color.white_FFFFFF),
                    shape = RoundedCornerShape(4.dp),
                    elevation = 0.dp,
                ) {
                    Column{
                        // The header row handles the tap, then builds a closure from sendAction
                        // and invokes it immediately.
                        SubscribeMatchCard() {
                            PushSettingsFragmentPushSettingsScreenClosure3x1x2x1x1(sendAction)()
                        }
                        // The drawable is stretched with FillBounds to the full width and a fixed
                        // 15dp height, forming a strip between the header row and the list.
                        Image(
                            painter = painterResource(id = R.drawable.light_gradient),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(15.dp),
                            contentScale = ContentScale.FillBounds
                        )

                        // The list composes only visible rows and adds 8dp of padding above the
                        // first row and below the last.
                        LazyColumn(
                            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ){
                            // No key is supplied, so rows are identified by position. If the list
                            // is reordered, each slot recomposes with whatever item now sits at
                            // that index.
                            items(uiState.items) {
                                Column() {
                                    // Converts the row's sportId callback into an OnClickItem
                                    // action for the view model.
                                    PushSettingItem(data = it, onClickItem = {sportId ->
                                        sendAction(PushSettingsContract.UiAction.OnClickItem(sportId))
                                    })
                                    Divider(color = colorResource(id = R.color.gray_DEDEDE))
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Uses the static item list from PushSettingsItem and an empty side-effect flow, so the
     * collector receives nothing and back and actions do nothing.
     */
    @Preview
    @Composable
    private fun Preview(){
        PushSettingsScreen(
            state = rememberState(PushSettingsContract.UiState(PushSettingsItem.getPushSettingItems())),
            toolbarState = MainToolbarState.previewState(),
            sideEffect = emptyFlow(),
            onBackPressed = {},
            sendAction = {}
        )
    }


    /**
     * A fixed 56dp row whose tap goes through onClickDebounce instead of a plain clickable
     * modifier.
     */
    @Composable
    private fun SubscribeMatchCard(onClick: () -> Unit){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .onClickDebounce() {
                    onClick()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SpacerWidth(24)
            IconWrapper(
                modifier = Modifier.size(20.dp),
                resId = R.drawable.ic_bell_contur,
                tint = R.color.black
            )
            SpacerWidth(8)
            // weight(1f) gives the text all the remaining width, which pins the trailing arrow
            // icon to the right edge, 12dp in from it.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.push_settings_how_subscribe_on_match_btn),
                color = Color.Black,
                fontSize = 16.sp,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.sf_pro_display_semibold)),
                )
            )
            IconWrapper(
                modifier = Modifier.size(20.dp),
                resId = R.drawable.ic_vip_bonus_button_faq_arrow,
                tint = R.color.black
            )
            SpacerWidth(12)
        }
    }

    /**
     * clickableNoRipple is applied before padding, so the 16dp and 12dp padding area also responds
     * to taps. The tap reports only the item's sportId.
     */
    @Composable
    internal fun PushSettingItem(data: PushSettingsItem, onClickItem: (sportId: Int) -> Unit){
        val item = data
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableNoRipple {
                    onClickItem(item.sportId)
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Sport id 9999 uses a local "other" icon instead of a remote one
            if (item.sportId == 9999){
                IconWrapper(
                    modifier = Modifier.size(20.dp),
                    resId = R.drawable.ic_other,
                    tint = R.color.black
                )
            }
            else {

                // Both URLs are produced by formatting a string resource with the sportId as its
                // argument, so each sport gets its own icon address.
                val primarySportUrl = stringResource(id = R.string.sport_icon_new_url, item.sportId)
                val secondarySportUrl = stringResource(id = R.string.sport_icon_new_url_alternative, item.sportId)
                // Holds the URL currently shown. onError replaces it with the alternative URL. If
                // that URL also fails, the same value is assigned again, which does not change the
                // state, so no further reload is started. The state is not keyed on sportId, so it
                // stays with the list slot.
                var imageUrl by remember { mutableStateOf(primarySportUrl) }
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    imageLoader = LocalContext.current.imageLoader,
                    modifier = Modifier.size(20.dp),
                    // Switch to the alternative icon URL when loading fails
                    onError = {
                        imageUrl = secondarySportUrl
                    },
                    colorFilter = ColorFilter.tint(Color.Black)
                )
            }
            // An 8dp gap separates the 20dp icon from the label.
            SpacerWidth(8)
            // The label comes from the item's string resource id, at 17sp in the medium font, one
            // size larger than the 16sp header text.
            Text(
                text = stringResource(id = item.textRes),
                color = Color.Black,
                fontSize = 17.sp,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.sf_pro_display_medium)),
                )
            )
        }
    }
}
