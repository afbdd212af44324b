/*
 * Screen shown when an account already exists for a phone number. It displays a masked number
 * built from the last four digits passed through newInstance, and offers either password restore
 * through the router or a change-number bottom sheet. The view binding and the bottom sheet helper
 * live only between view creation and onDestroyView. Status bar lightness follows the navigation
 * drawer.
 */
package biz.cylevik.winline.presentation.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getScreenHeight
import biz.cylevik.base.extension.getStatusBarHeight
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentAccountAlreadyExistBinding

class AccountAlreadyExistFragment : BaseFragment() {

    override val isNeedOnResumeAction: Boolean = true

    override val enableBackNavigation: Boolean = false

    override val needCloseAfterAuth: Boolean = true

    override val navigationColorResId: Int = R.color.gray_454647

    override val needHideBottomNavigation: Boolean = true

    private var _binding: FragmentAccountAlreadyExistBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountAlreadyExistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    /**
     * The status bar is marked light only while the drawer is closed, and only when the base class
     * reports that changes are allowed.
     */
    override fun onDrawerOpened() {
        if (canChangeStatusBarColor) isLightStatusBar = false
    }

    override fun onDrawerClosed() {
        if (canChangeStatusBarColor) isLightStatusBar = true
    }

    override fun onDrawerSlide(slideOffset: Float) {
        // Switches early in the slide: an offset of 0.1 keeps the light status bar, while 0.3
        // turns it off.
        if (canChangeStatusBarColor) isLightStatusBar = slideOffset <= 0.2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupListeners()
        // The change-number click reads the helper at tap time, so creating it after the listeners
        // are set still serves taps.
        initChangeNumberBottomSheetHelper()
    }

    private fun setupListeners() {
        binding.btnRestore.onClickDebounce {
            router?.openRestorePass()
        }

        binding.btnChangeNumber.onClickDebounce {
            cupisChangeNumberBottomSheetHelper?.open()
        }
    }

    private fun setupView() {
        setupPhoneView()

        binding.vgPhoneNumberField.setEnabled(false)

        // Any touch on the root hides the keyboard and consumes the event.
        binding.vgRootView.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            return@setOnTouchListener true
        }
    }

    private fun setupPhoneView() {
        val lastFour = lastFourNumberOfPhone

        // For example, "1234" gives "+7 (***) ***-12-34"; any other length leaves only the masked
        // prefix.
        val phone = StringBuilder("+7 (***) ***-")
        if (lastFour.length == 4) {
            phone.append(lastFour.substring(0, 2))
            phone.append("-")
            phone.append(lastFour.substring(2, 4))
        }

        binding.vgPhoneNumberField.text = phone.toString()
    }

    private val lastFourNumberOfPhone: String by lazy {
        // A missing argument yields a blank value that fails the four-character check, leaving the
        // number fully masked.
        requireArguments().getString(ARG_PHONE_KEY) ?: ""
    }

    internal var cupisChangeNumberBottomSheetHelper: CupisChangeNumberBottomSheetHelper? = null
    private fun initChangeNumberBottomSheetHelper() {
        // The helper is created once per view; onDestroyView clears it, so a recreated view gets
        // a new instance and calls init again.
        if (cupisChangeNumberBottomSheetHelper == null) {
            // This caps the sheet's list at the screen height minus 60 dp and the status bar
            // height.
            val recyclerMaxHeight = requireContext().getScreenHeight() -
                    60f.dp -
                    requireContext().getStatusBarHeight()

            cupisChangeNumberBottomSheetHelper = CupisChangeNumberBottomSheetHelper(requireContext())
            cupisChangeNumberBottomSheetHelper?.init(
                binding.incChangeNumberBottomSheet,
                binding.vProgressOverlay,
                recyclerMaxHeight
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The helper is released before the binding it was initialised with is dropped.
        cupisChangeNumberBottomSheetHelper?.onDestroy()
        cupisChangeNumberBottomSheetHelper = null
        _binding = null
    }

    companion object {
        const val TAG = "AccountAlreadyExistFragment"

        private const val ARG_PHONE_KEY = "${TAG}.args.ARG_PHONE_KEY"

        fun newInstance(lastFourNumberOfPhone: String): AccountAlreadyExistFragment {
            return AccountAlreadyExistFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PHONE_KEY, lastFourNumberOfPhone)
                }
            }
        }
    }
}
