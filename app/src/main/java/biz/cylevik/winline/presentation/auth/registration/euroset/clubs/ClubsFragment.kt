/*
 * Shows a list of clubs grouped by city, with a header that shows the user's login, in a Compose
 * screen inside a fragment. The fragment reads its mode flag from its arguments and uses it to
 * choose the toolbar title it passes to the view model factory. The base fragment supplies screen
 * state, an action sink and a side-effect flow to ScreenContent, which hands them to ClubsScreen.
 * ClubsScreen shows either an error view with a retry action or a lazy list of city sections.
 * Phone numbers in the header and on each club row report taps through a callback that takes the
 * number as a string.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import biz.cylevik.base.compose.arch.BaseComposeFragment
import biz.cylevik.base.compose.general_view.extention.clickableNoRipple
import biz.cylevik.base.compose.general_view.extention.collectSideEffect
import biz.cylevik.base.compose.general_view.view.SpacerHeight
import biz.cylevik.base.compose.general_view.view.SpacerWidth
import biz.cylevik.base.compose.general_view.view.image.IconWrapper
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.app.ClubsCity
import biz.cylevik.winline.domain.app.ClubsItem
import coil.Coil
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.koin.android.ext.android.getKoin
import androidx.compose.foundation.layout.RowScope

class ClubsFragment : BaseComposeFragment<ClubsContract.UiState, ClubsContract.SideEffect, ClubsContract.UiAction>() {

    /**
     * Built lazily by the viewModels delegate, so arguments and string resources are read only on
     * first access, after newInstance has set the bundle.
     */
    override val viewModel: ClubsViewModel by viewModels {
        val title: String
        // With no bundle at all this yields false, but with a bundle that lacks the key it yields
        // true; newInstance always writes the key, defaulting to true.
        val isIdentifyMode = this.arguments?.getBoolean(ARG_IS_IDENTIFY_MODE, true) ?: false
        if (isIdentifyMode) {
            title = getString(R.string.profile_identify_title)
        } else {
            title = getString(R.string.profile_identify_clubs_title)
        }
        ClubsViewModel.Factory(
            title,
            getKoin()
        )
    }

    companion object {
        const val TAG = "ClubsFragment"

        /**
         * Bundle key for the mode flag, shared by newInstance and the view model factory above.
         */
        private const val ARG_IS_IDENTIFY_MODE = "biz.cylevik.winline.args.IS_IDENTIFY_MODE"

        fun newInstance(isIdentifyMode: Boolean = true): ClubsFragment =
            ClubsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_IDENTIFY_MODE, isIdentifyMode)
                }
            }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Assigned after the base call, so within this override the false written here is the last
        // value set.
        isLightStatusBar = false
    }

    @Composable
    override fun ScreenContent(
        screenState: State<ClubsContract.UiState>,
        sendAction: (ClubsContract.UiAction) -> Unit,
        sideEffectState: Flow<ClubsContract.SideEffect>
    ) {
        // Passes the fragment's own onBackPressed as a lambda so ClubsScreen stays free of
        // fragment references and can be driven by Preview with a no-op.
        ClubsScreen(
            screenState = screenState,
            sideEffectState = sideEffectState,
            onBackPressed = { onBackPressed() },
            sendAction = sendAction
        )
    }

    @Composable
    private fun ClubsScreen(
        screenState: State<ClubsContract.UiState>,
        sideEffectState: Flow<ClubsContract.SideEffect>,
        onBackPressed: () -> Unit,
        sendAction: (ClubsContract.UiAction) -> Unit
    ) {
        val context = LocalContext.current
        // Resolved here because stringResource must run during composition; the side-effect
        // handler below receives the finished text instead of looking it up itself.
        val errorDialDesc =
            stringResource(id = R.string.error_not_found_dial_activity)

        sideEffectState.collectSideEffect(
            sideEffect = ClubsFragmentClubsScreenClosure(onBackPressed, context, errorDialDesc)
        )

        // Reading value during composition subscribes ClubsScreen to the State, so any new UiState
        // recomposes the top bar and the content together.
        val screenStateDelegate = screenState.value

        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = ClubsFragmentClubsScreenClosure2(screenStateDelegate, sendAction, 0, this),
            backgroundColor = colorResource(id = R.color.gray_E2E6EE),
            content = { padding ->
                if (screenStateDelegate.error != null) {
                    DefaultError(onClickButton = ClubsFragmentClubsScreenClosure3x1x1x1(sendAction))
                } else {
                    // The Scaffold padding is applied here so the list starts below the top bar
                    // instead of under it.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(padding),
                        content = ClubsFragmentClubsScreenClosure3x1x4(screenStateDelegate, this, sendAction, 0)
                    )
                }
            }
        )
    }

    @Composable
    internal fun ClubsHeader(
        login: String,
        isLimit: Boolean,
        onClickPhone: (String) -> Unit
    ) {
        val phone = stringResource(id = R.string.profile_identify_clubs_header_limit_phone)

        // In limit mode the phone is inserted into the formatted message, and its position is then
        // found by searching for it within the message.
        val text = if (isLimit) buildAnnotatedString {
            val limitText =
                stringResource(id = R.string.profile_identify_clubs_header_limit, phone)
            withStyle(
                style = SpanStyle(color = colorResource(id = R.color.text_primary_dark))
            ) {
                append(limitText)
            }

            // Example: if the phone is 10 characters long and starts at index 30, both the yellow
            // style and the annotation cover the range 30 to 40.
            val pos = limitText.indexOf(phone)
            addStyle(
                style = SpanStyle(color = colorResource(id = R.color.yellow_900)),
                start = pos,
                end = pos + phone.length
            )
            // Marks the same range with tag PHONE and the number as its value; ClickableText
            // reports tap positions as character offsets, which can be matched against such
            // ranges.
            addStringAnnotation(
                tag = "PHONE",
                annotation = phone,
                start = pos,
                end = pos + phone.length
            )

            val loginTextStyle =
                SpanStyle(color = colorResource(id = R.color.yellow_900))

            // Both branches end with a space and the login in yellow; only the limit branch
            // contains a tappable phone range.
            withStyle(style = loginTextStyle) {
                append(" ")
                append(login)
            }
        } else AnnotatedString.Builder().apply {
            withStyle(
                style = SpanStyle(color = colorResource(id = R.color.text_primary_dark))
            ) {
                append(stringResource(id = R.string.profile_identify_clubs_header_with_code))
            }

            val loginTextStyle =
                SpanStyle(color = colorResource(id = R.color.yellow_900))

            withStyle(style = loginTextStyle) {
                append(" ")
                append(login)
            }

        }.toAnnotatedString()

        Column(
            Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.gray_2))
                .padding(16.dp)
        ) {
            ClickableText(
                text = text,
                onClick = remember(text, onClickPhone, phone) {
                    ClubsFragmentClubsHeaderClosure1x1x1(text, onClickPhone, phone)
                }
            )

        }
    }

    @Composable
    internal fun ClubsList(
        city: ClubsCity,
        onClickPhone: (String) -> Unit,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.gray_2))
            ) {
                Text(
                    modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
                    text = city.title,
                    style = TextStyle(
                        color = colorResource(id = R.color.text_primary_dark),
                        fontSize = 16.sp,
                        fontFamily = FontFamily.SansSerif,
                    )
                )
            }

            // Each city's items list may hold nulls; null entries are skipped and draw nothing.
            city.items.forEach { clubsItem ->
                clubsItem?.let {
                    ClubsItem(it, onClickPhone)
                }
            }

        }

    }

    @Composable
    private fun ClubsItem(
        item: ClubsItem,
        onClickPhone: (String) -> Unit
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp, horizontal = 16.dp)
        ) {
            AsyncImage(
                model = item.imageUrl,
                modifier = Modifier
                    .size(120.dp)
                    .clip(RoundedCornerShape(120.dp)),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                imageLoader = Coil.imageLoader(
                    LocalContext.current
                )
            )

            SpacerWidth(16)

            // Weight 1f makes this column take whatever width is left after the fixed 120dp image
            // and the 16dp spacer.
            Column(Modifier.weight(1f)) {
                Title(item.title)

                SpacerHeight(6)

                TextItem(
                    text = item.address,
                    iconRes = R.drawable.ic_location_on_orange
                )

                SpacerHeight(6)

                // Only the phone row gets a callback, and TextItem passes its own text back, so
                // the handler receives the phone number as shown.
                TextItem(
                    text = item.phone,
                    iconRes = R.drawable.ic_local_phone_orange,
                    onClick = onClickPhone
                )

                SpacerHeight(6)

                TextItem(
                    text = item.workTime,
                    iconRes = R.drawable.ic_access_time_orange
                )

            }
        }
    }

    @Composable
    private fun Title(text: String) {
        val style = TextStyle(
            color = colorResource(id = R.color.text_primary_dark),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif-medium"))),
        )
        Text(
            text = text,
            style = style
        )
    }

    @Composable
    private fun TextItem(
        text: String,
        @DrawableRes iconRes: Int,
        onClick: ((String) -> Unit)? = null
    ) {
        val style = TextStyle(
            color = colorResource(id = R.color.text_secondary_dark),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif"))),
        )

        // Every row is made clickable; when onClick is null the safe call makes the tap do
        // nothing. The explicit Unit keeps the remembered lambda typed as () -> Unit.
        Row(
            modifier = Modifier.clickableNoRipple(
                onClick = remember(onClick, text) {
                    { onClick?.invoke(text); Unit }
                }
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconWrapper(
                modifier = Modifier.size(24.dp),
                icon = iconRes,
                color = R.color.orange_700
            )

            SpacerWidth(8)

            Text(
                text = text,
                style = style
            )
        }
    }

    @Composable
    internal fun DefaultError(@ColorRes color: Int = R.color.dark_text_primary, onClickButton: () -> Unit) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = R.string.data_request_error_message),
                fontSize = 16.sp,
                color = colorResource(id = color),
            )
            Button(
                onClick = onClickButton,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.grey)),
                content = {
                    Text(
                        stringResource(id = R.string.feature_toggler_close_button),
                    )
                }
            )
        }
    }

    @Composable
    internal fun HyperionView() {
        // The Box has no content or background, so it draws nothing; it is only a 56dp area that
        // calls launchHyperion when tapped.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clickableNoRipple { launchHyperion() }
        )
    }

    private fun launchHyperion() {
    }

    @Composable
    @PreviewLightDark
    private fun Preview() {
        // Uses ClubsCity.preview as sample data and an empty side-effect flow, so the preview
        // draws the list with no side effects and no view model.
        ClubsScreen(
            screenState = remember {
                mutableStateOf(
                    ClubsContract.UiState(
                        clubsCities = ClubsCity.preview,
                        toolbarText = "Наши клубы"
                    )
                )
            },
            sideEffectState = emptyFlow(),
            onBackPressed = {},
            sendAction = {}
        )
    }
}

/**
 * Top-level composable lambda with a RowScope receiver, the same shape as a Material Button
 * content slot, showing the retry label.
 */
val retryButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.data_loading_retry))
}
