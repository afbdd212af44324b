/*
 * Shows the security settings screen, with one switch for signing in by PIN code and one for
 * signing in by biometry, and drives the device flows behind them. Screen state comes from the
 * view model, and every change is sent back as a UiAction through sendAction. The biometric state
 * is read from the device when the view is created and again after each return from the system
 * enrollment screen. showBiometricPrompt turns biometric login on only after a successful
 * authentication. A "no biometrics enrolled" error opens enrollment through setupBiometryLauncher,
 * whose result prompts again once biometry is usable. setupPinCodeLauncher handles results from
 * the PIN screen, asking the view model to recheck state or leaving the screen.
 */
package biz.cylevik.winline.presentation.profile.security

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import biz.cylevik.base.compose.arch.BaseComposeFragment
import biz.cylevik.base.compose.general_view.extention.clickableNoRipple
import biz.cylevik.base.compose.general_view.extention.collectSideEffect
import biz.cylevik.base.compose.general_view.extention.rememberState
import biz.cylevik.base.compose.general_view.view.SpacerHeight
import biz.cylevik.base.compose.general_view.view.buttons.Switcher
import biz.cylevik.base.compose.general_view.view.card.WhiteRoundedCard
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbar
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarState
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.pincode.BiometricState
import biz.cylevik.winline.presentation.pincode.BiometryHelper
import biz.cylevik.winline.presentation.pincode.input.PinCodeCompleteState
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.koin.android.ext.android.getKoin

class SecurityFragment : BaseComposeFragment<SecurityContract.UiState, SecurityContract.SideEffect, SecurityContract.UiAction>() {
    /**
     * The view model is built by its Factory from this fragment's Koin container, and the base
     * class reads the screen state and side effects from it.
     */
    override val viewModel: SecurityViewModel by viewModels { SecurityViewModel.Factory(getKoin()) }



    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after super so that this value wins over anything the base implementation assigned.
        isLightStatusBar = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends the biometric state once per view creation, so the biometry card has a real state
        // before the user touches it; if the fragment has no context nothing is sent and the state
        // stays at its default.
        context?.let {
            this.viewModel.sendAction(
                SecurityContract.UiAction.SetBiometricState(
                    BiometryHelper.getBiometryState(
                        it
                    )
                )
            )
        }
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; registering later throws.
     */
    val setupPinCodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // Result codes are matched against enum ordinals, so the PIN screen must return
                // ordinal values, and reordering PinCodeCompleteState would change which branch
                // runs.
                PinCodeCompleteState.SUCCESS.ordinal -> {
                    this.checkSecurityState()
                }

                PinCodeCompleteState.CANCEL.ordinal -> {
                    this.checkSecurityState()
                }

                PinCodeCompleteState.DEAUTH.ordinal -> {
                    router?.popBackStack()
                }

                // Order matters: the screen is popped first, then logout and forgot-PIN handling
                // run on MainActivity; under any other host activity both calls are skipped.
                PinCodeCompleteState.FORGOT_PIN.ordinal -> {
                    router?.popBackStack()
                    (activity as? MainActivity)?.sendLogout()
                    (activity as? MainActivity)?.processForgotPin()
                }
            }

            // Runs after every result, including codes matching no branch, so SUCCESS and CANCEL
            // send CheckSecurityState twice and DEAUTH and FORGOT_PIN still send it after popping.
            this.checkSecurityState()
        }

    /**
     * Handles the return from the system enrollment screen: if biometry is now ENABLED the prompt
     * opens at once, so the switch turns on only after a real authentication; any other state
     * forces the switch off.
     */
    val setupBiometryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            context?.let {
                val state = BiometryHelper.getBiometryState(it)
                this.viewModel.sendAction(
                    SecurityContract.UiAction.SetBiometricState(
                        state
                    )
                )
                when (state) {
                    BiometricState.ENABLED -> {
                        this.showBiometricPrompt()
                    }

                    else -> {
                        this.viewModel.sendAction(SecurityContract.UiAction.SetBiometryEnabled(false))
                    }
                }
            }
        }


    /**
     * The view model recomputes the PIN and biometry flags itself; the fragment only triggers it.
     */
    fun checkSecurityState() {
        this.viewModel.sendAction(SecurityContract.UiAction.CheckSecurityState)
    }

    fun showBiometricPrompt() {
        // Without device credentials as a fallback, BiometricPrompt requires a negative button
        // text; setConfirmationRequired(true) asks for an explicit tap after passive biometrics
        // such as face unlock.
        val promptInfo = PromptInfo.Builder().setTitle(getString(R.string.app_name))
            .setNegativeButtonText(getString(R.string.dialog_cancel)).setConfirmationRequired(true)
            .build()

        // Callbacks run on the main executor, so the actions they send reach the view model on the
        // main thread.
        val executor: Executor = ContextCompat.getMainExecutor(requireContext())
        val callback = object : AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                viewModel.sendAction(SecurityContract.UiAction.SetBiometryEnabled(true))
            }

            // Every error other than code 11, including the user pressing cancel, turns the switch
            // off.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // 11: no biometrics enrolled, open the system enrollment screen
                if (errorCode == 11) {
                    // If the first enrollment intent cannot be launched (launch throws, for
                    // example when no activity handles it), the fallback intent is launched
                    // instead; either way the result returns to setupBiometryLauncher.
                    try {
                        setupBiometryLauncher.launch(BiometryHelper.getIntentForInitBiometry(true))
                    } catch (e: Exception) {
                        setupBiometryLauncher.launch(BiometryHelper.getIntentForInitBiometryAfterException())
                    }
                } else {
                    viewModel.sendAction(SecurityContract.UiAction.SetBiometryEnabled(false))
                }
            }

            // A recognised but non-matching biometric only calls this; the prompt stays open and
            // the state is left unchanged.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }
        }
        // The prompt is tied to this fragment's lifecycle, and authenticate shows it at once.
        val biometricPrompt = BiometricPrompt(this, executor, callback)
        biometricPrompt.authenticate(promptInfo)
    }

    @Composable
    override fun ScreenContent(
        screenState: State<SecurityContract.UiState>,
        sendAction: (SecurityContract.UiAction) -> Unit,
        sideEffectState: Flow<SecurityContract.SideEffect>,
    ) {
        // Back navigation pops the router stack; the toolbar state is taken from the view model.
        SecurityScreen(
            screenState = screenState,
            toolbarState = viewModel.getToolbarState(),
            sideEffectState = sideEffectState,
            onBackPressed = { router?.popBackStack() },
            sendAction = sendAction
        )
    }

    @Composable
    private fun SecurityScreen(
        screenState: State<SecurityContract.UiState>,
        toolbarState: State<MainToolbarState>,
        sideEffectState: Flow<SecurityContract.SideEffect>,
        onBackPressed: () -> Unit,
        sendAction: (SecurityContract.UiAction) -> Unit,
    ) {
        val context = LocalContext.current

        // Side effects are handled by a closure that gets the back handler, this fragment and the
        // current context.
        sideEffectState.collectSideEffect(
            sideEffect = SecurityFragmentSecurityScreenClosure(onBackPressed, this, context)
        )

        // Reading value inside composition makes the screen recompose whenever the UiState
        // changes.
        val state = screenState.value
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = SecurityFragmentSecurityScreenClosure2(toolbarState, sendAction),
            backgroundColor = colorResource(id = R.color.gray_E2E6EE),
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddingValues)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SpacerHeight(20)
                    // The switch reflects isPinCodeEnabled, while the change-PIN row depends on
                    // isPinCodeSet, so the two flags can differ.
                    this@SecurityFragment.CardPinCode(
                        isChecked = state.isPinCodeEnabled,
                        onCheckedChange = SecurityFragmentSecurityScreenClosure3x1x1x1(sendAction),
                        isVisibleChangePinCode = state.isPinCodeSet,
                        onClickChangePinCode = SecurityFragmentSecurityScreenClosure3x1x2x1(sendAction)
                    )
                    SpacerHeight(20)
                    // The biometry card is gated on isPinCodeSet, passed here under the name
                    // isPinCodeEnabled, not on the PIN switch value.
                    this@SecurityFragment.CardBiometry(
                        isPinCodeEnabled = state.isPinCodeSet,
                        isBiometryEnabled = state.isBiometryEnabled,
                        biometricState = state.biometricState,
                        onCheckedChange = SecurityFragmentSecurityScreenClosure3x1x3x1(sendAction)
                    )
                }
            }
        )
    }

    @Composable
    private fun CardPinCode(
        isChecked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        isVisibleChangePinCode: Boolean,
        onClickChangePinCode: () -> Unit,
    ) {
        WhiteRoundedCard {
            HorizontalItem(
                text = stringResource(id = R.string.pin_code_security_enter_by_pin_code),
                isChecked = isChecked,
                onCheckedChange = onCheckedChange
            )

            // The row is clickable without a ripple and has the same height and padding as the
            // switch row above it.
            if (isVisibleChangePinCode) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .padding(horizontal = 16.dp)
                        .clickableNoRipple {
                            onClickChangePinCode()
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.pin_code_security_change_pin_code),
                        color = Color.Black,
                        fontSize = 17.sp,
                        style = TextStyle(
                            fontFamily = FontFamily(
                                Font(
                                    R.font.sf_pro_display_medium
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    @Composable
    private fun CardBiometry(
        isPinCodeEnabled: Boolean,
        isBiometryEnabled: Boolean,
        biometricState: BiometricState,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // The card is hidden when no PIN is set or biometry is UNAVAILABLE, and shown for every
        // other state.
        if (isPinCodeEnabled && biometricState != BiometricState.UNAVAILABLE) {
            WhiteRoundedCard {
                HorizontalItem(
                    text = stringResource(id = R.string.pin_code_security_enter_by_biometry),
                    isChecked = (isBiometryEnabled && biometricState == BiometricState.ENABLED),
                    onCheckedChange = onCheckedChange
                )
            }
        }
    }


    @Composable
    private fun HorizontalItem(
        text: String,
        isChecked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        // SpaceBetween puts the label at the start and the switch at the end of a fixed 46 dp row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = Color.Black,
                fontSize = 17.sp,
                style = TextStyle(
                    fontFamily = FontFamily(
                        Font(
                            R.font.sf_pro_display_medium
                        )
                    )
                )
            )
            // The switch only reports the requested value; its position changes only when the new
            // UiState comes back from the view model.
            Switcher(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
            )
        }
    }


    @Composable
    private fun Preview() {
        // Renders with the default UiState, a preview toolbar state, an empty side-effect flow and
        // no-op callbacks, so nothing leaves the screen.
        SecurityScreen(
            screenState = rememberState(SecurityContract.UiState()),
            toolbarState = MainToolbarState.previewState(),
            sideEffectState = emptyFlow(),
            onBackPressed = {},
            sendAction = {},
        )
    }

    companion object {
        /**
         * TAG is a fixed string independent of the class name; newInstance builds the fragment
         * with no arguments.
         */
        const val TAG = "SecurityFragment"
        fun newInstance() = SecurityFragment()
    }

}
