/*
 * Runs the passport-scanning step of the identity check. The scan button opens CameraActivity for
 * a result; on success, the recognition result stored in CameraRecognizeResultHolder goes to the
 * presenter for validation, and on cancel the user is sent to the ordering-call screen. The
 * presenter is created in onViewCreated and reports back through the View interface: it switches
 * between the loading and button states, shows the progress, swaps in the error texts, shows
 * dialogs or moves on to the selfie step. The binding and presenter live only from onViewCreated
 * to onDestroyView, so their safe calls do nothing outside that window. isOpenNewFragment is
 * shared by the navigation paths and onDestroyView to decide whether the close analytics event is
 * sent.
 */
package biz.cylevik.winline.presentation.smart_id.kyc_flow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentScanPassportBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.smart_id.camera.CameraActivity
import biz.cylevik.winline.presentation.smart_id.camera.CameraRecognizeResultHolder
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.SmartEngineSource
import org.koin.android.ext.android.getKoin

class ScanPassportFragment : BaseFragment(), ScanPassportPresenter.View {

    private var binding: FragmentScanPassportBinding? = null
    private var presenter: ScanPassportPresenter? = null
    /**
     * Set to true just before moving forward (video verification or the selfie step) so that
     * onDestroyView skips the close event.
     */
    var isOpenNewFragment = false

    override val isNeedProcessSetUserVisibleHint: Boolean = true
    override val isNeedOnResumeAction: Boolean = true

    override val navigationColorResId: Int = R.color.black
    override val backgroundProfileResId: Int = R.color.gray_454647
    override val needHideBottomNavigation: Boolean = true

    override val needCloseAfterDeAuth: Boolean = true

    override val needHideToolbarNavigationIcon: Boolean = true

    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the fragment is created; registering later throws.
     */
    private val openCameraForPassportImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The result is read from the shared holder, not from the returned Intent; if the
                // holder is null, nothing happens.
                CameraRecognizeResultHolder.result?.let { result ->
                    presenter?.validateResult(result)
                }
            } else if (it.resultCode == Activity.RESULT_CANCELED) {
                // Only RESULT_OK and RESULT_CANCELED are handled; any other result code is
                // ignored.
                openOrderingCallScreen()
            }
        }

    companion object {
        fun newInstance() = ScanPassportFragment()
        const val TAG = "ScanPassportFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent once per fragment creation, not each time the view is rebuilt.
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_passport_open")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentScanPassportBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset because the same instance can return from the back stack with a new view after a
        // forward navigation set the flag.
        isOpenNewFragment = false
        // A fresh presenter is created for each view; the previous one was stopped in
        // onDestroyView.
        presenter = ScanPassportPresenter(getKoin(), view = this)
        setupText(isError = false)
        binding?.apply {
            tvToolbarTitle.text = this@ScanPassportFragment.getString(R.string.coupon_back)
            // Each listener keeps its own notClicked flag. A click disables that listener, and a
            // runnable posted on the view enables it again after DEFAULT_DELAY_MS, so a fast
            // double tap triggers only one action.
            tvToolbarTitle.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                private val delay = ViewCompatUtils.DEFAULT_DELAY_MS
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        onBackPressed()
                        v.postDelayed({ notClicked = true }, delay)
                    }
                }
            })
            tvBtn.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                private val delay = ViewCompatUtils.DEFAULT_DELAY_MS
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        val intent = CameraActivity.startIntent(requireContext())
                        // The camera result comes back asynchronously through
                        // openCameraForPassportImage.
                        openCameraForPassportImage.launch(intent)
                        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_passport_continue")
                        v.postDelayed({ notClicked = true }, delay)
                    }
                }
            })
            tvBtn2.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                private val delay = ViewCompatUtils.DEFAULT_DELAY_MS
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        // Set before navigating so that destroying this view does not report a
                        // close.
                        isOpenNewFragment = true
                        openOrderingCallScreen()
                        v.postDelayed({ notClicked = true }, delay)
                    }
                }
            })
        }
        // Started only after the listeners and the initial texts are set up, so the presenter's
        // first callbacks find a fully prepared view.
        presenter?.start()
        (act as? MainActivity)?.loadBundleConfigSE()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun showDefaultError(e: DefaultError) {
    }

    override fun setScreenState(
        isLoading: Boolean,
        isError: Boolean,
        isBtnScanIsVisible: Boolean,
        isVideoVerifBtnVisible: Boolean
    ) {
        binding?.apply {
            // While loading, both buttons stay hidden whatever their flags say, and the error text
            // is not applied; the flags take effect only when isLoading is false.
            if (isLoading) {
                tvBtn.visibility = View.GONE
                tvBtn2.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                tvUpdate.visibility = View.VISIBLE
            } else {
                tvBtn.visibility = if (isBtnScanIsVisible) View.VISIBLE else View.GONE
                tvBtn2.visibility = if (isVideoVerifBtnVisible) View.VISIBLE else View.GONE
                progressBar.visibility = View.GONE
                tvUpdate.visibility = View.GONE
                setupText(isError)
            }
        }
    }

    override fun updateProgress(progress: Int) {
        binding?.apply {
            //2 случая:
            //когда прогресс больше равен 0 то делаем обычный прогресс и показываем % в текстовке
            //когда прогресс меньше 0 то делаем неопределенный прогресс и не показываем в текстовке %
            if (progress >= 0) {
                progressBar.isIndeterminate = false
                progressBar.progress = progress

                tvUpdate.text = getString(R.string.loading_percent, progress)
            } else {
                progressBar.isIndeterminate = true
                tvUpdate.visibility = View.GONE
            }
        }
    }

    override fun openTakeSelfieFragment() {
        isOpenNewFragment = true
        // The router is read once into a local so that the safe call works on one value.
        val router = router
        router?.openTakeSelfieFragment()
    }

    private fun setupText(
        isError: Boolean
    ) {
        binding?.apply {
            // The error variant keeps the same button and changes only its label, along with the
            // title and description.
            if (isError) {
                tvBtn.text = getString(R.string.smart_onboarding_second_text_btn_error)
                tvTitle.text = getString(R.string.smart_onboarding_second_title_error)
                tvDescription.text = getString(R.string.smart_onboarding_second_text_error)
            } else {
                tvBtn.text = getString(R.string.smart_onboarding_second_text_btn)
                tvTitle.text = getString(R.string.smart_onboarding_second_title)
                tvDescription.text = getString(R.string.smart_onboarding_second_text)
            }
        }
    }

    override fun setErrorRequestState() {
        // The dialog is added to the inherited dialogs list. A null button listener means the
        // button only dismisses the dialog.
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tournament_change_avatar_error_dialog_title)
                .setMessage(
                    getString(R.string.registration_try_later)
                )
                .setPositiveButton(
                    R.string.tournament_change_avatar_error_dialog_ok,
                    null
                )
                .show()
        )
    }

    /**
     * The message text comes from the presenter as given; the button label reuses the error-state
     * scan label.
     */
    override fun showTipsForImprovingResults(message: String) {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.smart_onboarding_second_text_alert)
                .setMessage(message)
                .setPositiveButton(
                    R.string.smart_onboarding_second_text_btn_error,
                    null
                )
                .show()
        )
    }

    /**
     * Shared by the camera-cancel path, the video verification button and the error dialog, always
     * with the argument true.
     */
    fun openOrderingCallScreen() {
        val router = router
        router?.openOrderingCallScreen(true)
    }

    override fun setErrorState(state: Int) {
        // States 2, 3, 4 and 5 offer a restart from the first onboarding screen. Every other
        // value, including 0 or a negative one, offers the ordering-call route.
        val isRepeatInfoNeeded = listOf(2, 3, 4, 5).any { state == it }

        val text =
            if (isRepeatInfoNeeded) getString(R.string.verification_error_desc_repeat)
            else getString(R.string.verification_error_desc_continue)
        val btnText =
            if (isRepeatInfoNeeded) getString(R.string.verification_error_desc_repeat_btn)
            else getString(R.string.verification_error_desc_continue_btn)

        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.verification_error_title)
                .setMessage(text)
                .setPositiveButton(
                    btnText,
                ) { _, _ ->
                    if (isRepeatInfoNeeded) {
                        val router = router
                        // Restarts the flow from the first onboarding screen, tagged with the
                        // SCAN_PASSPORT source.
                        router?.openSmartOnboardingFirstFragment(
                            needReplace = true,
                            source = SmartEngineSource.SCAN_PASSPORT.source,
                        )
                    } else {
                        openOrderingCallScreen()
                    }
                }
                .setOnCancelListener {
                    // On cancel (back press or a tap outside), the repeat case only closes the
                    // dialog and leaves the user on this screen. The other case still routes to
                    // the ordering-call screen, so the user cannot stay here.
                    if (isRepeatInfoNeeded) {
                        it.dismiss()
                    } else {
                        openOrderingCallScreen()
                    }
                }
                .show()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The close event fires on any view destruction while the flag is false, for example on
        // back navigation.
        if (!isOpenNewFragment)
            AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_passport_close")
        // The presenter is stopped before the binding is cleared; any callback that still arrives
        // afterwards finds a null binding and does nothing.
        presenter?.stop()
        binding = null
    }

}
