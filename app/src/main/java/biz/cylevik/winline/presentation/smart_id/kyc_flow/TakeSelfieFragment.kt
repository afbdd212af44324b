/*
 * Runs the selfie step of a KYC flow: it shows intro text and buttons, launches a selfie camera
 * activity, and passes the captured result and its scoring to TakeSelfiePresenter. The presenter
 * reports back through the View callbacks: screen state, success, request errors and coded
 * verification errors. The presenter is created in onViewCreated, started only after the listeners
 * and the initial state are in place, and stopped in onDestroyView. The isOpenNewFragment flag is
 * shared by the navigation paths and decides whether leaving the screen is logged as a close
 * event.
 */
package biz.cylevik.winline.presentation.smart_id.kyc_flow

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentTakeSelfieBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.smart_id.camera.CameraRecognizeResultHolder
import biz.cylevik.winline.presentation.smart_id.camera.SelfieCameraActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.SmartEngineSource
import biz.cylevik.winline.presentation.views.toast_notification.ToastDelegateSmartEngine
import org.koin.android.ext.android.getKoin

class TakeSelfieFragment : BaseFragment(), TakeSelfiePresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView; UI updates go through binding?.run, so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentTakeSelfieBinding? = null
    /**
     * A new presenter is created for each view, in onViewCreated.
     */
    private var presenter: TakeSelfiePresenter? = null

    override val isNeedProcessSetUserVisibleHint: Boolean = true
    override val isNeedOnResumeAction: Boolean = true
    override val needHideToolbarNavigationIcon: Boolean = true
    override val needCloseAfterDeAuth: Boolean = true
    override val navigationColorResId: Int = R.color.black
    override val backgroundProfileResId: Int = R.color.gray_454647
    override val needHideBottomNavigation: Boolean = true

    /**
     * True when the screen is left by moving forward, to call ordering or after success.
     * onDestroyView sends the close event only while this is false.
     */
    private var isOpenNewFragment = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent in onCreate, so the event fires once per fragment instance, not each time the view
        // is recreated.
        sendSelfieOpen()
        setHasOptionsMenu(true)
    }

    private fun sendSelfieOpen(){
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_selfie_open")
    }

    private fun sendSelfieClose(){
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_selfie_close")
    }

    private fun sendSelfieContinue(){
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_selfie_continue")
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTakeSelfieBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset for each new view, so returning here and then leaving by Back is logged as a close
        // again.
        isOpenNewFragment = false
        presenter = TakeSelfiePresenter(getKoin(), view = this)

        setupText(false)
        // Starts in loading mode: both buttons are hidden and the spinner shows until the
        // presenter sets a state. The scan and video flags are ignored while loading.
        setScreenState(true, false, true, false)

        binding?.run {

            tvToolbarTitle.text = getString(R.string.coupon_back)
            // The notClicked flag debounces taps: later taps are dropped until postDelayed
            // re-enables it after DEFAULT_DELAY_MS.
            tvToolbarTitle.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                private val delayMs = DEFAULT_DELAY_MS
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        onBackPressed()
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })

            tvBtn.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                private val delayMs = DEFAULT_DELAY_MS
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        sendSelfieContinue()
                        // The camera's result comes back to the openCameraForSelfieImage launcher.
                        val intent = SelfieCameraActivity.startIntent(requireContext())
                        openCameraForSelfieImage.launch(intent)
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })

            tvBtn2.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                private val delayMs = DEFAULT_DELAY_MS
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // Set before navigating, so the destroyed view does not log a close event.
                        isOpenNewFragment = true
                        openOrderingCallScreen()
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })
        }

        // Started last, so any callback the presenter makes already finds the binding and the
        // listeners in place.
        presenter?.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    /**
     * Loading overrides the other flags. For example, (false, true, true, false) shows tvBtn with
     * the error texts and hides tvBtn2 and the spinner.
     */
    override fun setScreenState(isLoading: Boolean, isError: Boolean, isBtnScanIsVisible: Boolean, isVideoVerifBtnVisibility: Boolean) {
        binding?.run {
            if (isLoading) {
                tvBtn.visibility = View.GONE
                tvBtn2.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            } else {
                tvBtn.visibility = if (isBtnScanIsVisible) View.VISIBLE else View.GONE
                tvBtn2.visibility = if (isVideoVerifBtnVisibility) View.VISIBLE else View.GONE
                progressBar.visibility = View.GONE
                setupText(isError)
            }
        }
    }

    /**
     * Error mode changes the button, title and description together. It is also called with false
     * at setup to show the normal texts.
     */
    private fun setupText(isError: Boolean) {
        binding?.run {
            if (isError) {
                tvBtn.text = getString(R.string.smart_onboarding_second_text_btn_error)
                tvTitle.text = getString(R.string.take_selfie_title_error)
                tvDescription.text = getString(R.string.take_selfie_desc_error)
            } else {
                tvBtn.text = getString(R.string.take_selfie_btn)
                tvTitle.text = getString(R.string.take_selfie_title)
                tvDescription.text = getString(R.string.take_selfie_desc)
            }
        }
    }

    /**
     * The dialog is kept in dialogs. Its OK button has no handler, so tapping it only closes the
     * dialog.
     */
    override fun setErrorRequestState() {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tournament_change_avatar_error_dialog_title)
                .setMessage(getString(R.string.registration_try_later))
                .setPositiveButton(R.string.tournament_change_avatar_error_dialog_ok, null)
                .show()
        )
    }

    override fun processSuccess() {
        // A successful check counts as forward navigation, so no close event is sent.
        isOpenNewFragment = true
        router?.openMainFragment()
        (activity as? MainActivity)?.showSmartEngineToast(ToastDelegateSmartEngine.Type.SUCCESS)
    }

    private fun openOrderingCallScreen() {
        router?.openOrderingCallScreen()
    }

    /**
     * For example, state 3 shows the repeat texts and its button reopens onboarding. State 1, or
     * any code other than 2 to 5, offers the call ordering screen.
     */
    override fun setErrorState(state: Int) {
        // For these states the user is offered to restart onboarding, otherwise to order a call
        val isRepeat = listOf(2, 3, 4, 5).contains(state)

        val subTitle: String
        val btnText: String

        if (isRepeat) {
            subTitle = getString(R.string.verification_error_desc_repeat)
            btnText = getString(R.string.verification_error_desc_repeat_btn)
        } else {
            subTitle = getString(R.string.verification_error_desc_continue)
            btnText = getString(R.string.verification_error_desc_continue_btn)
        }
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.verification_error_title)
                .setMessage(subTitle)
                .setPositiveButton(btnText) { _, _ ->
                    if (isRepeat) {
                        // Passes the TAKE_SELFIE source so onboarding knows where it was reopened
                        // from.
                        router?.openSmartOnboardingFirstFragment(true , SmartEngineSource.TAKE_SELFIE.source)
                    } else {
                        openOrderingCallScreen()
                    }
                }
                .setOnCancelListener {
                    // Cancelling a repeat dialog just dismisses it. In the other case, cancelling
                    // also opens call ordering, so that dialog cannot be closed without leaving
                    // the screen.
                    if (isRepeat) {
                        it.dismiss()
                    } else {
                        openOrderingCallScreen()
                    }
                }
                .show()
        )
    }

    /**
     * Registered as a property initializer, which happens while the fragment is built, before it
     * starts. The Activity Result API needs registration that early.
     */
    private val openCameraForSelfieImage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val scoring = SelfieCameraActivity.unpackIntentScoring(result.data)
                // A null scoring or -1.0 counts as no usable result. Nothing happens then, and the
                // screen stays as it was.
                if (scoring != null && scoring != -1.0) {
                    // The recognised image is read from the shared CameraRecognizeResultHolder,
                    // not from the result intent. If it is null, validation is skipped.
                    val selfieResult = CameraRecognizeResultHolder.result
                    if (selfieResult != null) {
                        presenter?.validateResultAndScoring(selfieResult, scoring)
                    }
                }
            } else if (result.resultCode == RESULT_CANCELED) {
                // Cancelling the camera shows the error texts with the scan button visible so the
                // user can try again.
                setScreenState(false, true, true, false)
            }
        }

    override fun onDestroyView() {
        binding = null
        // Stopped when the view is destroyed. The close event is sent only if the screen was not
        // left by forward navigation.
        presenter?.stop()
        if(!isOpenNewFragment)
            sendSelfieClose()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "TakeSelfieFragment"

        /**
         * Takes no arguments; the fragment needs no bundle.
         */
        fun newInstance() = TakeSelfieFragment()
    }

    /**
     * Default errors get no handling on this screen.
     */
    override fun showDefaultError(e: DefaultError) {}

}
