/*
 * Builds a Compose support screen inside a fragment. It shows working hours and info text, two
 * clickable contact lines, a block of device and account details with a copy control, and a
 * full-width bottom button. BaseComposeFragment hands ScreenContent a state holder, an action
 * callback and a side-effect flow, all backed by a SupportViewModel created through Koin.
 * SupportScreen collects side effects and lays out a Scaffold whose top bar and body read the same
 * state snapshot. Each click is wrapped in a remembered closure object that sends UiActions back
 * through sendAction. The OPEN_SUPPORT timer is started in newInstance and cleared in
 * onDestroyView, and the chat indicator is refreshed on every resume.
 */
package biz.cylevik.winline.presentation.profile.support

import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import biz.cylevik.base.compose.arch.BaseComposeFragment
import biz.cylevik.base.compose.general_view.extention.collectSideEffect
import biz.cylevik.base.compose.general_view.view.SpacerHeight
import biz.cylevik.base.compose.general_view.view.SpacerWeight
import biz.cylevik.base.compose.general_view.view.image.IconWrapper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.utils.CryptoUtils
import biz.cylevik.winline.domain.auth.AuthData
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.koin.android.ext.android.getKoin
import android.os.Bundle
import android.view.View

class SupportFragment : BaseComposeFragment<SupportContract.UiState, SupportContract.SideEffect, SupportContract.UiAction>() {

    /**
     * The viewModels delegate creates the ViewModel lazily on first access and scopes it to this
     * fragment, so it survives view recreation. The Factory receives the Koin container to resolve
     * its dependencies.
     */
    override val viewModel: SupportViewModel by viewModels { SupportViewModel.Factory(getKoin()) }

    override val isNeedOnResumeAction: Boolean = true

    override val enableBackNavigation: Boolean
        get() = true


    override val needCloseAfterDeAuth = true


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs each time the view is rebuilt, for example when returning from the
        // back stack, so the Help_open event is sent once per view creation rather than once per
        // fragment instance.
        AnalyticsUtils.sendMyTrackerEvent("Help_open")
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume lets the unread-chat state update after the user comes back from
        // another screen.
        viewModel.setupChatIndicator()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with TimerHelper.start in newInstance. The clear runs here even if the fragment
        // was constructed directly and no timer was started.
        TimerHelper.clear(TimerHelper.Tag.OPEN_SUPPORT)
    }

    @Composable
    override fun ScreenContent(
        screenState: State<SupportContract.UiState>,
        sendAction: (SupportContract.UiAction) -> Unit,
        sideEffectState: Flow<SupportContract.SideEffect>
    ) {
        // The back handler is an object holding a reference to this fragment, passed down so side
        // effects and the UI can trigger it.
        SupportScreen(
            screenState = screenState,
            sendAction = sendAction,
            sideEffectState = sideEffectState,
            onBackPressed = SupportFragmentScreenContentClosure(this)
        )
    }

    @Composable
    fun SupportScreen(
        screenState: State<SupportContract.UiState>,
        sendAction: (SupportContract.UiAction) -> Unit,
        sideEffectState: Flow<SupportContract.SideEffect>,
        onBackPressed: () -> Unit
    ) {
        // LocalContext can only be read during composition, so it is captured here and handed to
        // the side-effect handler, which runs outside composition.
        val context = LocalContext.current
        sideEffectState.collectSideEffect(
            sideEffect = SupportFragmentSupportScreenClosure(onBackPressed, context, this)
        )
        // Reading value here subscribes SupportScreen to the state, so each new UiState recomposes
        // the whole Scaffold, top bar included.
        val state = screenState.value

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { SupportFragmentSupportScreenClosure2(sendAction, this, state)() },
            content = { paddingValues -> Content(state, sendAction, paddingValues) }
        )
    }

    @Composable
    private fun Content(
        state: SupportContract.UiState,
        sendAction: (SupportContract.UiAction) -> Unit,
        values: PaddingValues
    ) {
        // Modifier order matters: background comes before padding, so the gray also fills the area
        // under the Scaffold insets, and scrolling applies only to the padded content.
        Column(
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.gray_E2E6EE))
                .padding(values)
                .verticalScroll(state = rememberScrollState())
        ) {
            SpacerHeight(16)
            Text(
                text = stringResource(id = R.string.profile_support_working_hours),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin)
                    ),
                color = colorResource(id = R.color.text_secondary_dark),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif")))
            )
            SpacerHeight(16)
            Text(
                text = stringResource(id = R.string.profile_support_info),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin)
                    ),
                color = colorResource(id = R.color.text_secondary_dark),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif")))
            )
            SpacerHeight(16)
            Text(
                text = stringResource(id = R.string.profile_support_phone_number),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(sendAction) { SupportFragmentContentClosure1x1x1(sendAction) }),
                color = colorResource(id = R.color.yellow_900),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif")))
            )
            SpacerHeight(4)
            Text(
                text = stringResource(id = R.string.profile_support_email),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(sendAction) { SupportFragmentContentClosure1x2x1(sendAction) }),
                color = colorResource(id = R.color.black_3),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif")))
            )
            SpacerHeight(8)
            Box (
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ){
                // IntrinsicSize.Max makes the column as wide as its widest row, with a 220dp
                // minimum. Every CharacterItem then spans that shared width, so labels line up on
                // the left and values on the right, and the whole block is centered in the Box.
                Column(
                    Modifier
                        .align(Alignment.Center)
                        .width(IntrinsicSize.Max)
                        .defaultMinSize(minWidth = 220.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    SpacerHeight(8)
                    // Falls back to the login stored in the saved auth data
                    val login = state.login ?: loadLogin()
                    // The list is rebuilt on every recomposition. When state.login is null, this
                    // also means loadLogin reads preferences and decodes them again each time.
                    getListItem(LocalContext.current, login, state).forEach { (name, value) ->
                        CharacterItem(name, value)
                    }
                    SpacerHeight(8)
                    Text(
                        text = stringResource(id = R.string.profile_support_button_copy_to_buffer),
                        modifier = Modifier
                            .clickable(onClick = remember(sendAction, login) {
                                // Keyed on login as well as sendAction, so the copy action always
                                // carries the login currently displayed, including the preference
                                // fallback.
                                SupportFragmentContentClosure1x3x1x3x1(sendAction, login)
                            }),
                        color = colorResource(id = R.color.orange)
                    )
                }
            }

            SpacerWeight()
            Button(
                onClick = remember(sendAction) { SupportFragmentContentClosure1x4x1(sendAction) },
                modifier = Modifier
                    .padding(start = 16.dp * 2, end = 16.dp * 2, bottom = 24.dp)
                    .align(Alignment.CenterHorizontally)
                    .height(48.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.green_44ca17)
                )
            ) {
                Text(
                    text = stringResource(id = R.string.profile_support_button_to_chat),
                    color = Color.White
                )
            }
        }
    }

    @Composable
    private fun Preview() {
        // The sample state is kept in remember, so the preview keeps the same holder across
        // recompositions.
        val state = remember {
            mutableStateOf(
                SupportContract.UiState(
                    login = "FDJFKDFLDFKDFKDFKDFLDLFDВААВВАLFLDFL"
                )
            )
        }
        val flow = emptyFlow<SupportContract.SideEffect>()
        // The trailing lambda fills the onBackPressed parameter. The preview supplies an empty
        // side-effect flow, so collectSideEffect receives nothing.
        SupportScreen(state, SupportFragmentPreviewClosure2, flow) { onBackPressed() }
    }


    /**
     * Renders a label and a bold hardware id on one row. The id text is clickable and forwards to
     * onClick through a remembered wrapper keyed on that callback.
     */
    @Composable
    fun HardwareView(hardwareId: String, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.profile_support_title_hardware_id),
                modifier = Modifier.padding(end = 8.dp),
                color = colorResource(id = R.color.text_secondary_dark),
                fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif")))
            )
            Text(
                text = hardwareId,
                modifier = Modifier
                    .clickable (onClick = remember(onClick) { SupportFragmentHardwareViewClosure1x1x1(onClick) }),
                color = colorResource(id = R.color.text_secondary_dark),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif")))
            )
        }
    }


    /**
     * SpaceBetween pushes the bold value to the right edge of the row and the label to the left.
     * The label's end padding keeps at least 8dp between them when space is tight.
     */
    @Composable
    fun CharacterItem(name: String, value: String) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = name,
                modifier = Modifier.padding(end = 8.dp),
                color = colorResource(id = R.color.text_secondary_dark),
                fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif")))
            )
            Text(
                text = value,
                color = colorResource(id = R.color.text_secondary_dark),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif")))
            )
        }
    }

    /**
     * Draws a 30x56dp clickable area holding the chat icon, aligned to the start. When
     * hasUnreadMessage is true, an 8dp marker is overlaid at the top-end corner, offset 12dp down
     * by the inner Box padding.
     */
    @Composable
    internal fun IndicatorChat(sendAction: (SupportContract.UiAction) -> Unit, hasUnreadMessage: Boolean) {
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .width(30.dp)
                .height(56.dp)
                .clickable(onClick = remember(sendAction) { SupportFragmentIndicatorChatClosure1x1(sendAction) })
        ) {
            IconWrapper(
                modifier = Modifier.align(Alignment.CenterStart),
                iconId = R.drawable.ic_chat_toolbar_image
            )
            if (hasUnreadMessage) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 12.dp)) {
                    IconWrapper(
                        modifier = Modifier
                            .width(8.dp)
                            .height(8.dp)
                            .align(Alignment.TopEnd),
                        iconId = R.drawable.ic_message_send_drawable
                    )
                }
            }
        }
    }

    /**
     * Builds label/value rows, with labels taken from string resources. The version value is a
     * fixed literal, manufacturer, model and OS release come from android.os.Build, and the source
     * comes from state.marketName. The result has five rows, or six when the login row is added.
     */
    private fun getListItem(
        context: Context,
        login: String,
        state: SupportContract.UiState
    ): MutableList<Pair<String, String>> = mutableListOf(
        context.getString(R.string.profile_support_title_current_version) to "1.1.1485",
        context.getString(R.string.profile_support_title_manufacturer) to Build.MANUFACTURER,
        context.getString(R.string.profile_support_title_model) to Build.MODEL,
        context.getString(R.string.profile_support_title_os_version) to Build.VERSION.RELEASE.toString(),
        context.getString(R.string.profile_support_title_source) to state.marketName
    ).apply {
        // Inserting at index 0 makes the login the first row when isNowLoggedIn is true. For
        // example, the rows become login, version, manufacturer, model, OS, source.
        if (isNowLoggedIn) {
            add(
                0,
                Pair(
                    context.getString(R.string.profile_support_title_login),
                    login
                )
            )
        }
    }

    /**
     * Reads the stored auth string, Base64-decodes it with DEFAULT flags, passes the bytes through
     * CryptoUtils.decode and parses them with AuthData.fromByteArray. A missing key yields null,
     * and the function then returns an empty string. requireContext throws if the fragment is not
     * attached. Base64.decode throws IllegalArgumentException on malformed input, and that is not
     * caught here.
     */
    private fun loadLogin(): String {
        val data = SharedPreferencesManager
            .getPreferences(requireContext())
            .getString(
                "PREFS_KEY_AUTH_DATA",
                null
            )?.let 	{
                CryptoUtils.decode(Base64.decode(it, Base64.DEFAULT))
                    .let { byteArray ->
                        AuthData.fromByteArray(byteArray)
                    }
            }
        return data?.login ?: ""
    }

    companion object {
        /**
         * A public constant, usable by callers as a fragment tag outside this class.
         */
        const val TAG = "SupportFragment"
        private const val EMAIL = "support@company.example"
        private const val SUPPORT_PHONE_NUMBER = "80000000000"
        private const val EMAIL_SUBJECT = "Тех. поддержка"


        fun newInstance(): SupportFragment {
            // The timer starts before the fragment exists, so the measured span covers
            // construction through to the OPEN_SUPPORT clear in onDestroyView.
            TimerHelper.start(TimerHelper.Tag.OPEN_SUPPORT)
            return SupportFragment()
        }
    }
}
