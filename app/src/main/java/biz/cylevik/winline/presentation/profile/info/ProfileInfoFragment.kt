/*
 * Shows the signed-in user's profile as a scrolling list of labelled values and action buttons.
 * The list comes from ProfileInfoViewModel's UiState. ScreenContent hands that state, the
 * side-effect flow and the action sender to ProfileInfoScreen, which builds a Scaffold whose list
 * content is produced from the state. ProfileItem picks a row composable for each item and routes
 * taps back as UiActions. User actions therefore go through sendAction into the view model, and
 * the view model reaches the screen again only through new state or side effects.
 */
package biz.cylevik.winline.presentation.profile.info

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import biz.cylevik.base.compose.arch.BaseComposeFragment
import biz.cylevik.base.compose.general_view.extention.collectSideEffect
import biz.cylevik.base.compose.general_view.util.onClickDebounce
import biz.cylevik.base.compose.general_view.view.SpacerHeight
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.profile.info.model.ProfileItem
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.android.ext.android.getKoin

/**
 * Compose fragment whose state, side-effect and action types all come from ProfileInfoContract, so
 * the base class and the view model share the same three types.
 */
class ProfileInfoFragment : BaseComposeFragment<ProfileInfoContract.UiState, ProfileInfoContract.SideEffect, ProfileInfoContract.UiAction>() {

    companion object {
        const val TAG = "ProfileInfoFragment"

        /**
         * Takes no arguments, so every instance starts from the same empty arguments bundle.
         */
        fun newInstance(): ProfileInfoFragment {
            return ProfileInfoFragment()
        }
    }

    /**
     * The viewModels delegate is lazy and scoped to this fragment, so the factory, which receives
     * the Koin container, runs only on first access and the view model survives configuration
     * changes.
     */
    override val viewModel: ProfileInfoViewModel by viewModels {
        ProfileInfoViewModel.Factory(getKoin())
    }

    /**
     * isLightStatusBar is set after the super call, so this value overrides whatever the base
     * implementation assigned.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    /**
     * Base-class hook overridden to true for this screen.
     */
    override val isNeedOnResumeAction: Boolean = true

    override val needCloseAfterDeAuth = true

    override val enableBackNavigation = true

    /**
     * Public entry point for other code to make the view model reload; it just sends
     * UiAction.Reload, the same path a user action takes.
     */
    fun reload() {
        viewModel.sendAction(ProfileInfoContract.UiAction.Reload)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so the event fires again whenever the view is rebuilt, not
        // only the first time the fragment is created.
        AnalyticsUtils.sendMyTrackerEvent("Personal_open")
    }

    @Composable
    override fun ScreenContent(
        screenState: State<ProfileInfoContract.UiState>,
        sendAction: (ProfileInfoContract.UiAction) -> Unit,
        sideEffectState: Flow<ProfileInfoContract.SideEffect>
    ) {
        // Passes a reference to the fragment's onBackPressed so side effects can close the screen.
        ProfileInfoScreen(screenState, sideEffectState, ::onBackPressed, sendAction)
    }

    @Composable
    private fun ProfileInfoScreen(
        state: State<ProfileInfoContract.UiState>,
        flow: Flow<ProfileInfoContract.SideEffect>,
        onBackPressed: () -> Unit,
        onAction: ((ProfileInfoContract.UiAction) -> Unit),
    ) {
        val context = LocalContext.current

        // Side effects are collected through ProfileInfoFragmentProfileInfoScreenClosure, which
        // receives the back callback, the current Context and this fragment.
        flow.collectSideEffect(sideEffect = ProfileInfoFragmentProfileInfoScreenClosure(onBackPressed, context, this))

        // Reading state.value here subscribes this composable to the state, so any UiState change
        // recomposes the whole screen.
        val uiState = state.value
        // The progress overlay is declared after the Column inside content, so while isLoading is
        // true it is drawn on top of the list instead of replacing it.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = ProfileInfoFragmentProfileInfoScreenClosure2(onAction),
            backgroundColor = colorResource(R.color.gray_E2E6EE),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // padding(it) applies the Scaffold's inner padding so the first rows are not
                    // hidden under the top bar, and contentPadding then adds 8dp on every side
                    // inside the scrolling area.
                    LazyColumn(
                        modifier = Modifier.padding(it),
                        contentPadding = PaddingValues(8.dp, 8.dp),
                        content = ProfileInfoFragmentProfileInfoScreenClosure3x1x2(uiState, this@ProfileInfoFragment, onAction)
                    )
                }

                if (uiState.isLoading)
                    FullScreenProgress()
            }
        )
    }

    @Composable
    fun ProfileItem(
        modifier: Modifier = Modifier,
        item: ProfileItem,
        onAction: ((ProfileInfoContract.UiAction) -> Unit)
    ) {
        // Only four item subtypes draw anything. Any other ProfileItem falls to the else branch
        // and takes no space in the list.
        when (item) {
            is ProfileItem.InfoItem -> {
                InfoItem(
                    modifier = modifier,
                    labelResId = item.labelResId,
                    data = item.data
                )
            }

            is ProfileItem.DocumentRequest -> {
                RequestButton(
                    modifier = modifier,
                    buttonText = stringResource(R.string.profile_need_activate_document_request),
                    onClick = { onAction.invoke(ProfileInfoContract.UiAction.OnDocumentRequest) }
                )
            }

            is ProfileItem.NeedFillingPassport -> {
                // Both texts lead to the same OnIdentificationRequest action; needRequestFio
                // changes only the label.
                val buttonText = if (item.needRequestFio)
                    stringResource(R.string.profile_need_fill_fio)
                else
                    stringResource(R.string.profile_need_activate_passport)

                RequestButton(
                    modifier = modifier,
                    buttonText = buttonText,
                    onClick = { onAction.invoke(ProfileInfoContract.UiAction.OnIdentificationRequest) }
                )
            }

            is ProfileItem.TokenItem -> {
                // Unlike a plain InfoItem, a token row is clickable and sends its displayed value
                // inside OnClickTokenInfo.
                InfoItem(
                    modifier = modifier,
                    labelResId = item.labelResId,
                    data = item.data,
                    onClick = { onAction.invoke(ProfileInfoContract.UiAction.OnClickTokenInfo(item.data)) }
                )
            }

            else -> {
                // Another items
            }
        }
    }


    @Composable
    private fun InfoItem(
        modifier: Modifier = Modifier,
        labelResId: Int,
        data: String,
        onClick: (() -> Unit)? = null
    ) {

        // onClickDebounce is attached to every row. A null onClick becomes a no-op, so rows
        // without a handler still carry the click modifier but do nothing when tapped.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(8.dp)
                .onClickDebounce(onClick = { if (onClick != null) onClick() else Unit }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = labelResId),
                color = colorResource(R.color.text_primary_dark),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif-medium"))),
            )

            SpacerHeight(8)

            Text(
                text = data,
                color = colorResource(R.color.text_secondary_dark),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif"))),
            )
            SpacerHeight(8)

            // Each row ends with its own divider, inset 8dp on both sides, so the list needs no
            // separators between items.
            Divider(
                thickness = 0.5.dp,
                color = colorResource(R.color.black_12),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            )
        }
    }


    @Composable
    private fun RequestButton(
        modifier: Modifier = Modifier,
        buttonText: String,
        onClick: () -> Unit
    ) {
        // The Row uses a fresh Modifier to fill the width and centre the button, while the
        // caller's modifier is applied to the Button itself.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The button is 40dp tall inside 16dp padding on every side, so each request row takes
            // 72dp of height.
            Button(
                onClick = onClick,
                modifier = modifier
                    .padding(16.dp)
                    .height(40.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.green_51D118)
                ),
                content = {
                    Text(
                        text = buttonText,
                        color = colorResource(id = R.color.white),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            )
        }
    }

    /**
     * Renders the screen with sample items and no live view model.
     */
    @Composable
    private fun Preview() {
        // remember keeps the same MutableState across recompositions, so the sample state is built
        // only once.
        val initState = remember {
            val uiState = ProfileInfoContract.UiState(
                items = ProfileItem.preview
            )
            mutableStateOf(uiState)
        }
        // flow {} emits nothing, so no side effects fire, and the back and action callbacks are
        // empty lambdas.
        ProfileInfoScreen(initState, flow {}, {}, {})
    }
}
